/*
 * Handles a wallet reward result by choosing which gift-bag or recharge dialog to show on the
 * activity, based on the shared GiftBagChecker.status. Nothing happens if the activity is inactive
 * or no status exists. In scene 1 with an active gift, that gift's type picks the dialog and an
 * analytics click event is reported. Otherwise the primary and gift type lists decide, falling
 * back to a first-charge dialog or, when nothing fits, a tip dialog with a confirm action.
 */
package unnamed;

import android.view.Gravity;
import bottle.WalletInfoLoader;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import java.util.List;

import app.ui.BaseActivity;
import app.evrovia.GiftBagChecker;

public final class RewardCallback implements WalletInfoLoader.Callback {
    public final boolean allowDismiss;
    public final BaseActivity activity;
    public final int rewardKind;
    public final int scene;

    public RewardCallback(int i, int i2, BaseActivity baseActivity, boolean z) {
        this.rewardKind = i;
        this.scene = i2;
        this.activity = baseActivity;
        this.allowDismiss = z;
    }

    @Override
    public final void onRewardResult(int i, int i2, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BaseActivity baseActivity = this.activity;
        if (!baseActivity.isActive()) {
            return;
        }
        RoomInfoHolder requestStatus = GiftBagChecker.status;
        if (requestStatus == null) {
            return;
        }
        // Example: a current item of type 3 gives kind 3, while a missing current item or one of
        // type 0 gives rewardKind.
        int kind = (requestStatus.current == null || requestStatus.current.getType() == 0) ? this.rewardKind : requestStatus.current.getType();
        // Scene 1 with an active gift skips this block and is handled by the active gift's type
        // further down.
        if (this.scene != 1 || requestStatus.getActiveGift() == null) {
            boolean handled = true;
            List<Integer> primaryTypes = requestStatus.primaryTypes;
            // A kind listed in primaryTypes goes straight to the primary dialog.
            if (primaryTypes == null || !primaryTypes.contains(Integer.valueOf(kind))) {
                List<Integer> giftTypes = requestStatus.giftTypes;
                if (giftTypes != null && !giftTypes.isEmpty()) {
                    // The checks run in a fixed order: type 4; then type 5 when the first argument
                    // is below the status threshold; then the kind itself unless it is 5; then the
                    // fallbacks.
                    if (requestStatus.giftTypes.contains(4)) {
                        UrlRouter.showPrimaryDialog(baseActivity);
                    } else if (requestStatus.giftTypes.contains(5) && i < GiftBagChecker.status.threshold) {
                        UrlRouter.showHelpDialog(baseActivity);
                    } else if (kind != 5 && requestStatus.giftTypes.contains(Integer.valueOf(kind))) {
                        UrlRouter.showIndexedDialog(baseActivity, kind);
                    } else if (!requestStatus.giftTypes.contains(0) && i2 != 0) {
                        handled = false;
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (baseActivity.isActive()) {
                            new FirstChargeDialog().show(baseActivity.getSupportFragmentManager(), "");
                        }
                    }
                } else {
                    // With no gift types, the first-charge dialog shows only when the second
                    // argument is 0 and no gift is active.
                    if (i2 != 0 || requestStatus.getActiveGift() != null) {
                        handled = false;
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (baseActivity.isActive()) {
                            new FirstChargeDialog().show(baseActivity.getSupportFragmentManager(), "");
                        }
                    }
                }
            } else {
                UrlRouter.showPrimaryDialog(baseActivity);
            }
            // handled is false only when no dialog fit. The tip dialog's confirm action is built
            // with allowDismiss.
            if (!handled) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (baseActivity.isActive()) {
                    TipDialog tipDialog = new TipDialog(baseActivity);
                    tipDialog.setGravity(Gravity.CENTER);
                    tipDialog.setMessage(RcApplication.getStringRes(R.string.od));
                    tipDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new EmptyCallback());
                    tipDialog.setConfirmButton(RcApplication.getStringRes(R.string.tf), new TipConfirmAction(baseActivity, this.allowDismiss));
                    tipDialog.show();
                    return;
                }
                return;
            }
            return;
        }
        // Types 2 and 3 open the indexed dialog for kind, type 4 opens the primary dialog and type
        // 5 the help dialog. Any other type shows nothing but still reports an empty reward_type.
        int activeType = requestStatus.getActiveGift().getType();
        String source = "";
        if (activeType != 2) {
            if (activeType != 3) {
                if (activeType != 4) {
                    if (activeType == 5) {
                        UrlRouter.showHelpDialog(baseActivity);
                        source = "冲档礼包";
                    }
                } else {
                    UrlRouter.showPrimaryDialog(baseActivity);
                    source = "超级幸运礼包";
                }
            } else {
                UrlRouter.showIndexedDialog(baseActivity, kind);
                source = "游戏礼包";
            }
        } else {
            UrlRouter.showIndexedDialog(baseActivity, kind);
            source = "派对礼包";
        }
        // The click event is reported and flushed immediately, with the chosen source label as
        // reward_type.
        Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_recharge_click");
        event.put("recharge_entrance", "钱包页banner入口");
        event.put("reward_type", source);
        event.report();
        Analytics.flush();
    }
}
