/*
 * Runs the repeating "hit call" gift send loop for a HitCallGiftView. Each run does one of three
 * things. With no gift loaded it asks the view to load one. On the first run after a tap it
 * reports the tap, may show a price-change dialog, and then either asks for payment through a
 * balance dialog or sends a free gift at once. On later runs it continues a combo that counts 200
 * ms ticks and sends them in batches. The runnable reposts itself on the gift image view, and
 * BalanceResultCallback starts the loop for paid gifts. All loop state lives in the view's fields:
 * shouldAnimate, elapsedTicks, pendingValue, gapSize and animationRunning.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.combo.ComboView;
import app.common.ReadTracker;
import app.gift.HitCallGiftView;
import bpb.RoomFragment;
import app.ui.BaseActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.collection.ArrayMap;

public final class BubbleRunnable implements Runnable {
    /**
     * Gift view whose fields carry the loop state from one run to the next.
     */
    public final HitCallGiftView owner;
    /**
     * Supplies the activity that hosts the balance dialog; it is only read when the gift has a
     * positive price.
     */
    public final KoomContext fragment;

    public BubbleRunnable(HitCallGiftView owner, RoomFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HitCallGiftView receiver = owner;
        receiver.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When no gift is loaded there is nothing to send, and the final else branch asks the view
        // to load one instead.
        RoomGiftInfo currentHitGift = receiver.currentHitGift;
        if (currentHitGift != null) {
            receiver.getClass();
            int readCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // True only on the first run after a tap; it is cleared below, so every reposted run
            // takes the combo branch.
            boolean shouldAnimate = receiver.shouldAnimate;
            Integer height = null;
            Float centerY = null;
            if (shouldAnimate) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(readCount / 13)) / 13);
                // One-entry map keyed "button", turned into a JSONObject before the analytics
                // report.
                Map hashMap = new ArrayMap<>();
                try {
                    hashMap.put("button", "打call按钮");
                } catch (Exception e2) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                new JSONObject(hashMap);
                Analytics.report();
                receiver.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Resets the tick counter and clears shouldAnimate before any dialog or send, so
                // later runs of this loop never repeat the reporting and price checks.
                receiver.elapsedTicks = 0;
                receiver.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                receiver.shouldAnimate = false;
                receiver.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // gapSize holds the last price handled here. The input dialog shows only when the
                // price differs both from that and from the "call_gift_price" setting. Example:
                // gapSize 0, setting 50, price 100 shows the dialog and stores 100, so a later tap
                // at price 100 skips it. A setting equal to the price also skips it.
                if (receiver.gapSize != currentHitGift.getPrice()) {
                    PrefsConfig globalConfig = GlobalConfigStore.getInstance();
                    globalConfig.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (globalConfig.getInt(-1, "call_gift_price") != currentHitGift.getPrice()) {
                        int priceGold = currentHitGift.getPrice();
                        receiver.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        int inputState = InputDialogFragment.STATE_DEFAULT;
                        GiftPriceCallback callback = new GiftPriceCallback(priceGold);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Bundle hitCallGiftBundle = new Bundle();
                        InputDialogFragment inputFragment = new InputDialogFragment();
                        inputFragment.setArguments(hitCallGiftBundle);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        inputFragment.callback = callback;
                        hitCallGiftBundle.putInt("param_gold", priceGold);
                        inputFragment.show(receiver.host.getActivity().getSupportFragmentManager(), "call_gift");
                        int lastPrice = currentHitGift.getPrice();
                        receiver.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        receiver.gapSize = lastPrice;
                        // Returns without sending anything; sending only happens on a later tap.
                        return;
                    }
                }
                int lastPrice = currentHitGift.getPrice();
                receiver.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Records the price even when no dialog was shown, so a later tap at the same
                // price does not trigger the check again.
                receiver.gapSize = lastPrice;
                int price = currentHitGift.getPrice();
                // Paid gifts go through the balance dialog. A price of zero or less sends one gift
                // at once and starts the combo.
                if (price > 0) {
                    int balanceState = BalanceDialog.NONE;
                    BaseActivity activity = (BaseActivity) fragment.getActivity();
                    // This callback receives the dialog's outcome and starts the loop for paid
                    // gifts, reposting this same runnable.
                    BalanceResultCallback resultCallback = new BalanceResultCallback(receiver, price, this);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    BalanceDialog balanceDialog = new BalanceDialog();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("param_balance", price);
                    balanceDialog.setArguments(bundle2);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    balanceDialog.onResult = resultCallback;
                    // The dialog is only added when the hosting activity exists and reports itself
                    // active; otherwise nothing is shown and this tap sends nothing.
                    if (activity != null && activity.isActive()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = TextUtils2.fragmentTransaction(fragmentManager, fragmentManager);
                        transaction.add(balanceDialog, "");
                        transaction.commit();
                    }
                } else {
                    // Sends one gift immediately, then plays the combo animation at the centre of
                    // the gift image.
                    receiver.sendHitCallGift(1);
                    View giftView = receiver.getGiftImageView();
                    Float centerX;
                    if (giftView != null) {
                        float x = giftView.getX();
                        View widthView = receiver.getGiftImageView();
                        Integer width;
                        if (widthView != null) {
                            width = widthView.getWidth();
                        } else {
                            width = null;
                        }
                        Intrinsics.checkNotNull(width);
                        // Half the width uses integer division: x 40 with width 101 gives 40 + 50
                        // = 90.
                        centerX = x + width.intValue() / 2;
                    } else {
                        centerX = null;
                    }
                    // Throws NullPointerException when the gift image view is missing, so that
                    // view must exist whenever the loop runs.
                    Intrinsics.checkNotNull(centerX);
                    int comboX = (int) centerX.floatValue();
                    View topView = receiver.getGiftImageView();
                    if (topView != null) {
                        float y = topView.getY();
                        receiver.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        View headerView = receiver.getPanelLayout2();
                        Intrinsics.checkNotNull(headerView);
                        // Adds the panel layout's Y to the gift image's Y, and the centre is that
                        // sum plus half the height. Example: panel 300, image 20 and height 60
                        // give 350.
                        float top = headerView.getY() + y;
                        View heightView = receiver.getGiftImageView();
                        if (heightView != null) {
                            height = heightView.getHeight();
                        }
                        Intrinsics.checkNotNull(height);
                        centerY = top + height.intValue() / 2;
                    }
                    Intrinsics.checkNotNull(centerY);
                    int comboY = (int) centerY.floatValue();
                    ComboView comboView2 = receiver.getGiftBannerView();
                    if (comboView2 != null) {
                        comboView2.startCombo(comboX, comboY, true, false, false);
                    }
                    View postView = receiver.getGiftImageView();
                    if (postView != null) {
                        // Schedules the next run 200 ms later; that run sees shouldAnimate false
                        // and continues in the combo branch below.
                        postView.postDelayed(this, 200L);
                    }
                }
            } else {
                receiver.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // When animationRunning is false the run ends without reposting, which stops the
                // loop.
                if (receiver.animationRunning) {
                    receiver.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Ends the combo when one or fewer gifts remain: it sends the ticks counted
                    // since the last send, resets the counter and opens the rank dialog. Trace
                    // after a confirmed pendingValue of 10: the callback sends 1, ticks 1 to 5
                    // bring pendingValue to 5 and elapsedTicks to 5 so 5 are sent, ticks 6 to 9
                    // reach pendingValue 1 with 4 counted, and tick 10 sends those 4, totalling
                    // 10. For a gift priced at zero or less this check never holds.
                    if (receiver.pendingValue <= 1 && 0 < currentHitGift.getPrice()) {
                        receiver.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        receiver.sendHitCallGift(receiver.elapsedTicks);
                        receiver.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        receiver.elapsedTicks = 0;
                        DialogManager.getInstance().showRankDialog(2);
                    } else {
                        receiver.getClass();
                        int pendingReadCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Each tick uses up one pending gift and counts it as elapsed but not yet
                        // sent.
                        int newPendingValue = receiver.pendingValue - 1;
                        ReadTracker.readCount = ~(pendingReadCount / 13);
                        receiver.pendingValue = newPendingValue;
                        receiver.getClass();
                        int ticksReadCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        int newElapsedTicks = receiver.elapsedTicks + 1;
                        ReadTracker.readCount = ~(ticksReadCount / 13);
                        receiver.elapsedTicks = newElapsedTicks;
                        View giftView = receiver.getGiftImageView();
                        Float centerX;
                        if (giftView != null) {
                            float x = giftView.getX();
                            View widthView = receiver.getGiftImageView();
                            Integer width;
                            if (widthView != null) {
                                width = widthView.getWidth();
                            } else {
                                width = null;
                            }
                            Intrinsics.checkNotNull(width);
                            centerX = x + width.intValue() / 2;
                        } else {
                            centerX = null;
                        }
                        Intrinsics.checkNotNull(centerX);
                        int comboX = (int) centerX.floatValue();
                        View topView = receiver.getGiftImageView();
                        if (topView != null) {
                            float y = topView.getY();
                            receiver.getClass();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            View headerView = receiver.getPanelLayout2();
                            Intrinsics.checkNotNull(headerView);
                            float top = headerView.getY() + y;
                            View heightView = receiver.getGiftImageView();
                            if (heightView != null) {
                                height = heightView.getHeight();
                            }
                            Intrinsics.checkNotNull(height);
                            centerY = top + height.intValue() / 2;
                        }
                        Intrinsics.checkNotNull(centerY);
                        int comboY = (int) centerY.floatValue();
                        ComboView comboView3 = receiver.getGiftBannerView();
                        if (comboView3 != null) {
                            comboView3.startCombo(comboX, comboY, true, false, false);
                        }
                        receiver.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Sends the counted ticks in batches of five and then starts counting from
                        // zero again.
                        if (receiver.elapsedTicks >= 5) {
                            receiver.getClass();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            receiver.sendHitCallGift(receiver.elapsedTicks);
                            receiver.getClass();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            receiver.elapsedTicks = 0;
                        }
                        View postView = receiver.getGiftImageView();
                        if (postView != null) {
                            // Schedules the next tick 200 ms later.
                            postView.postDelayed(this, 200L);
                        }
                    }
                }
            }
        } else {
            // No gift is loaded, so this run only asks the view to load one and sends nothing.
            receiver.requestHitCallGift();
        }
    }

    /**
     * Result handler for the balance dialog, called with a confirmation flag and an amount.
     */
    public static final class BalanceResultCallback extends Lambda implements Function2 {
        public final HitCallGiftView owner;
        public final int price;
        public final BubbleRunnable runnable;

        public BalanceResultCallback(HitCallGiftView owner, int price, BubbleRunnable runnable) {
            super(2);
            this.owner = owner;
            this.price = price;
            this.runnable = runnable;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // obj must be a Boolean and obj2 any Number; other types throw ClassCastException.
            boolean confirmed = (Boolean) obj;
            int amount = ((Number) obj2).intValue();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (confirmed) {
                // Number of whole gifts the amount covers, rounded down: amount 250 at price 100
                // gives 2. price is above zero because this callback is only created for positive
                // prices.
                int count = (int) (float) Math.floor((float) amount / price);
                HitCallGiftView receiver = owner;
                receiver.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Stored as pendingValue, which the combo branch of run counts down one per tick.
                receiver.pendingValue = count;
                // The first gift is sent here, so the loop only has to send the remaining count
                // minus one.
                receiver.sendHitCallGift(1);
                View giftView = receiver.getGiftImageView();
                Integer height = null;
                Float centerY = null;
                Float centerX;
                if (giftView != null) {
                    float x = giftView.getX();
                    View widthView = receiver.getGiftImageView();
                    Integer width;
                    if (widthView != null) {
                        width = widthView.getWidth();
                    } else {
                        width = null;
                    }
                    Intrinsics.checkNotNull(width);
                    centerX = x + width.intValue() / 2;
                } else {
                    centerX = null;
                }
                Intrinsics.checkNotNull(centerX);
                int comboX = (int) centerX.floatValue();
                View topView = receiver.getGiftImageView();
                if (topView != null) {
                    float y = topView.getY();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    View headerView = receiver.getPanelLayout2();
                    Intrinsics.checkNotNull(headerView);
                    float top = headerView.getY() + y;
                    View heightView = receiver.getGiftImageView();
                    if (heightView != null) {
                        height = heightView.getHeight();
                    }
                    Intrinsics.checkNotNull(height);
                    centerY = top + height.intValue() / 2;
                }
                Intrinsics.checkNotNull(centerY);
                int comboY = (int) centerY.floatValue();
                ComboView comboView = receiver.getGiftBannerView();
                if (comboView != null) {
                    comboView.startCombo(comboX, comboY, true, false, false);
                }
                View postView = receiver.getGiftImageView();
                if (postView != null) {
                    // Starts the loop; run finds shouldAnimate already cleared and goes straight
                    // to the combo branch.
                    postView.postDelayed(runnable, 200L);
                }
            }
            // When the dialog was not confirmed nothing is sent and no loop starts.
            return Unit.INSTANCE;
        }
    }
}
