/*
 * Shows a full-screen gift bag dialog in one of two modes, chosen in onViewCreated. If showRewards
 * stored a non-empty reward list before the dialog was shown, the bag panel and close button are
 * hidden, the rewards fill a list and a delayed animator starts with this fragment as its listener
 * target. Otherwise the bag panel is shown and a request for the bag type from the arguments is
 * posted, with BalanceUpdateCallback taking the reply. Types 2 and 3 pick the title, count text,
 * reward title and header image. Every dismissal triggers a GiftBagChecker refresh, and onStop
 * halts the self-reposting countdown.
 */
package app.moment2;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.evrovia.GiftBagChecker;
import app.widget4.SafeLinearLayoutManager;
import app.widget4.SpanGridLayoutManager;

import com.ysl.talk.R;

import java.util.List;

import unnamed.AnimationEndListener;
import unnamed.BagAdapter;
import unnamed.BaseDialogFragment;
import unnamed.Dimens;
import unnamed.BagItem;
import unnamed.ImageLoader;
import unnamed.ItemAdapter3;
import unnamed.JumpUtils;
import unnamed.RewardAnimatorUpdateListener;
import unnamed.RoomInfoHolder;
import unnamed.TimeFormatter;
import unnamed.TypefaceActionHelper;
import unnamed.ViewFinder;

public class BagDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView giftList;

    public TextView titleText;

    public TextView subtitleText;

    public TextView tipText;

    public TextView actionButton;

    public ImageView closeButton;

    public ImageView headerImage;

    public RelativeLayout rewardLayout;

    public RelativeLayout rewardContentLayout;

    public RecyclerView rewardList;

    public TextView countText;

    public TextView confirmButton;

    public TextView rewardTitleText;

    public ItemAdapter3 rewardAdapter;

    public BagAdapter giftAdapter;

    /**
     * Seconds left on the countdown. Each tick decrements before testing, so from 3 the text shows
     * 2, then 1, and is hidden on the third tick.
     */
    public int remainingSeconds;

    public TextView countdownText;

    /**
     * Number put into the count text. It stays 0 unless showRewards sets it before the view is
     * created.
     */
    public int rewardCount;

    /**
     * Rewards passed to showRewards. A non-empty list puts onViewCreated into reward mode and
     * skips the network request.
     */
    public List<BagItem.Entry> rewards;

    public RelativeLayout bagLayout;

    public ImageView lightImage;

    /**
     * Read from the "isBottom" argument. newInstance never puts it, so a fragment built only
     * through newInstance reads false.
     */
    public boolean isBottom;

    /**
     * Bag type from the "EXTRA_BAG_TYPE" argument. Only 2 and 3 map to resources in onViewCreated.
     */
    public int bagType = 0;

    // ticks the countdown once a second until it reaches zero
    public final Runnable countdownRunnable = new Runnable() {
        // Decrements first and then tests, so the text shows the time still left. For example, at
        // 5 seconds it shows formatDuration(4000), the seconds converted to milliseconds, and
        // reposts itself on the same view 1000 ms later.
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int remaining = --BagDialogFragment.this.remainingSeconds;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (remaining > 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BagDialogFragment.this.countdownText.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BagDialogFragment.this.countdownText.setText(TimeFormatter.formatDuration(BagDialogFragment.this.remainingSeconds * 1000));
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BagDialogFragment.this.countdownText.postDelayed(this, 1000L);
            } else {
                // At zero or below the text is hidden and nothing is reposted, which ends the
                // loop. A start value of 0 becomes -1 and hides the text on the first tick.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BagDialogFragment.this.countdownText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Puts the bag type into the arguments, where onViewCreated reads it back. This keeps the type
     * across fragment recreation by the framework.
     */
    public static BagDialogFragment newInstance(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BagDialogFragment fragment = new BagDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_BAG_TYPE", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both fields must be set before show, because onViewCreated reads them when the view is
     * built. They are held in fields only, not in the arguments.
     */
    public final void showRewards(FragmentManager fragmentManager, List<BagItem.Entry> rewards, int rewardCount) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rewards = rewards;
        this.rewardCount = rewardCount;
        super.show(fragmentManager, "");
    }
    /**
     * Same as showRewards under another name.
     */
    public final void showWithItems(FragmentManager fragmentManager, List<BagItem.Entry> rewards, int rewardCount) { showRewards(fragmentManager, rewards, rewardCount); }

    /**
     * Close and confirm only dismiss. The action button opens the full page when isBottom is set
     * and the help page otherwise, then dismisses.
     */
    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id2 = view.getId();
        if (id2 == R.id.y0 || id2 == R.id.arx) {
            dismiss();
        } else if (id2 == R.id.aw8) {
            if (this.isBottom) {
                JumpUtils.openFullPage(getActivity());
            } else {
                JumpUtils.openHelpPage(getActivity());
            }
            dismiss();
            ReportManager.noop();
        }
    }

    /**
     * Stretches the dialog window to the full screen width and height taken from Dimens.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = Dimens.screenWidth();
        attributes.height = Dimens.screenHeight();
        window.setAttributes(attributes);
        return onCreateDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return layoutInflater.inflate(R.layout.ft, viewGroup, false);
    }

    /**
     * Runs the base handling first, then triggers a GiftBagChecker refresh on every dismissal,
     * whichever path caused it.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDismiss(dialogInterface);
        GiftBagChecker.refresh(true);
    }

    /**
     * The countdown runnable reposts itself every second. Removing the pending tick here stops it
     * from running on the view after the fragment stops.
     */
    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        this.countdownText.removeCallbacks(this.countdownRunnable);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        // Arguments are read without a null check, so they must be present; newInstance always
        // supplies them.
        this.bagType = getArguments().getInt("EXTRA_BAG_TYPE");
        this.isBottom = getArguments().getBoolean("isBottom", false);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        view.findViewById(R.id.a32).setBackgroundResource(R.drawable.mm);
        view.findViewById(R.id.a32).setBackgroundResource(R.drawable.mm);
        ImageView imageView = (ImageView) view.findViewById(R.id.abr);
        ImageLoader.get().showDrawable(R.drawable.mo, imageView);
        this.giftList = (RecyclerView) view.findViewById(R.id.b9o);
        this.giftList.setLayoutManager(new SpanGridLayoutManager(getActivity(), 3));
        BagAdapter bagAdapter = new BagAdapter();
        this.giftAdapter = bagAdapter;
        this.giftList.setAdapter(bagAdapter);
        this.headerImage = (ImageView) view.findViewById(R.id.wy);
        this.closeButton = (ImageView) view.findViewById(R.id.y0);
        this.closeButton.setOnClickListener(this);
        this.tipText = (TextView) view.findViewById(R.id.aw9);
        this.titleText = (TextView) view.findViewById(R.id.b46);
        this.subtitleText = (TextView) view.findViewById(R.id.avo);
        TextView textView = (TextView) view.findViewById(R.id.aw8);
        this.actionButton = textView;
        textView.setText(RcApplication.getStringRes(R.string.ra));
        this.actionButton.setOnClickListener(this);
        this.bagLayout = (RelativeLayout) view.findViewById(R.id.acl);
        this.rewardLayout = (RelativeLayout) view.findViewById(R.id.acd);
        this.rewardContentLayout = (RelativeLayout) view.findViewById(R.id.ace);
        this.rewardList = (RecyclerView) view.findViewById(R.id.aa1);
        this.countText = (TextView) view.findViewById(R.id.api);
        this.confirmButton = (TextView) view.findViewById(R.id.arx);
        this.rewardTitleText = (TextView) view.findViewById(R.id.aqz);
        this.confirmButton.setOnClickListener(this);
        this.confirmButton.setText(getString(R.string.ai5));
        this.rewardList.setLayoutManager(new SafeLinearLayoutManager(getActivity(), false));
        ItemAdapter3 itemAdapter3 = new ItemAdapter3();
        this.rewardAdapter = itemAdapter3;
        this.rewardList.setAdapter(itemAdapter3);
        this.countdownText = (TextView) view.findViewById(R.id.av3);
        // Types 2 and 3 each pick a title, count format, reward title and header drawable. Any
        // other type, including the default 0, leaves all four ids at 0.
        int type = this.bagType;
        int titleRes;
        int countRes;
        int rewardTitleRes;
        int headerRes;
        if (type != 2) {
            if (type != 3) {
                titleRes = 0;
                countRes = 0;
                rewardTitleRes = 0;
                headerRes = 0;
            } else {
                titleRes = R.string.r7;
                countRes = R.string.se;
                rewardTitleRes = R.string.s5;
                headerRes = R.drawable.mz;
            }
        } else {
            titleRes = R.string.r_;
            countRes = R.string.sg;
            rewardTitleRes = R.string.a8o;
            headerRes = R.drawable.a1u;
        }
        this.headerImage.setImageResource(headerRes);
        this.titleText.setText(RcApplication.getStringRes(titleRes));
        // Formats the type's count string with rewardCount. For example, it uses 0 when the dialog
        // was not opened through showRewards.
        this.countText.setText(StringUtils.format(RcApplication.getStringRes(countRes), Integer.valueOf(this.rewardCount)));
        this.lightImage = (ImageView) ViewFinder.setTextAndFind(rewardTitleRes, this.rewardTitleText, view, R.id.xa);
        ImageLoader.get().showDrawable(R.drawable.x_, this.lightImage);
        // Makes the light image a square as wide as the screen is tall, and sets both side margins
        // to minus half the overflow to center it. On a 1080 by 1920 screen it is 1920 square with
        // margins of -420 each.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.lightImage.getLayoutParams();
        layoutParams.width = layoutParams.height = Dimens.screenHeight();
        layoutParams.setMarginStart(-(Dimens.screenHeight() - Dimens.screenWidth()) / 2);
        layoutParams.setMarginEnd(-(Dimens.screenHeight() - Dimens.screenWidth()) / 2);
        List<BagItem.Entry> rewards = this.rewards;
        // Reward mode: a non-null, non-empty list hides the bag panel and close button, fills the
        // reward list and returns before any request is made.
        if (rewards != null && rewards.size() > 0) {
            this.bagLayout.setVisibility(View.GONE);
            this.closeButton.setVisibility(View.GONE);
            this.rewardAdapter.setData(this.rewards);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The animator runs from 0 to 1 over 320 ms after a 1000 ms delay. Its update and end
            // listeners are both given this fragment.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            ofFloat.setDuration(320L);
            ofFloat.setStartDelay(1000L);
            ofFloat.addListener(new AnimationEndListener(this));
            ofFloat.addUpdateListener(new RewardAnimatorUpdateListener(this));
            ofFloat.start();
            return;
        }
        // Request mode: the reply goes to BalanceUpdateCallback. The bag panel and close button
        // are shown while the reward panel stays hidden.
        int requestType = this.bagType;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomInfoHolder roomInfoHolder = GiftBagChecker.status;
        RoomInfoHolder.Info bagInfo;
        // an already active bag of this type is fetched, otherwise the charge bag is triggered
        boolean effective = roomInfoHolder != null && (bagInfo = roomInfoHolder.current) != null && bagInfo.getType() == requestType;
        // For example, with a current status of type 3, a type 3 dialog asks for the effective
        // bag. A type 2 dialog, a null status or a null current entry instead triggers the charge
        // bag request.
        HttpClient.post(effective ? TypefaceActionHelper.buildEffectiveGiftBagRequest(requestType) : TypefaceActionHelper.buildTriggerChargeGiftBagRequest(requestType), new BalanceUpdateCallback(this));
        this.bagLayout.setVisibility(View.VISIBLE);
        this.closeButton.setVisibility(View.VISIBLE);
        this.rewardLayout.setVisibility(View.GONE);
    }
}
