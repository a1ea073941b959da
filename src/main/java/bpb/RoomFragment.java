/*
 * Runs the screen of a live voice room: it owns the root view, picks one of two panel layouts by
 * game type, and routes room callbacks for gifts, seats, chat, mic lists, errors and bus events to
 * the current LiveRoomPanel or to a per-room DialogManager. The panel is created in an async
 * inflate callback and replaced when the layout changes, so most forwarding methods check
 * presenter for null first. The RadioRoomPresenter singleton held in eventBus is bound in
 * onViewCreated and unbound in onDestroyView, and supplies room data plus messages queued while
 * the fragment was paused. Effects use an SVGA player, a draw view, and car, notice and marquee
 * views created on first use, the last three from ViewStubs inside rootView, which onCreateView
 * must have set. The static PopupTask shows a delayed follow tip for the room owner and holds the
 * fragment only through a weak reference.
 */
package bpb;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.gift.DrawGiftCallback;
import app.gift.HitCallGiftView;
import app.gift.LiveRoomPanel;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.im.UserInfo2;

import app.gift.ui.CarAnimView;
import app.gift.ui.NoticeBanner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import app.faces.FacePanel;

import app.gift.panel.GiftPanelDialog;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.svga.ImageLoader;

import app.anim.AnimPlayer;
import app.anim.RatioImageView;

import app.ui.BaseActivity;

import unnamed.AccountState;
import unnamed.ActionMessage;
import unnamed.AppForeground;
import unnamed.BackgroundRunner;
import unnamed.BaseDialogFragment;
import unnamed.BaseFragment2;
import unnamed.BoundedList;
import unnamed.CarAnimTask;
import unnamed.ChatMessage;
import unnamed.ChatPrefs;
import unnamed.ClickCallback;
import unnamed.ComboGiftCallback;
import unnamed.SelectionFragment;
import app.room.ui.RoomActStarter;
import unnamed.ConfirmDialogListener;
import unnamed.DialogManager;
import unnamed.DialogQueue;
import unnamed.DownloadExecutors;
import unnamed.DrawGiftView;
import unnamed.EventBus;
import unnamed.FirstFollowDialog;
import unnamed.FloatingAnimator;
import unnamed.FollowTipComponent;
import unnamed.GameHolder;
import unnamed.GameRoomSource;
import unnamed.KeyboardObserver;
import unnamed.KoomContext;
import unnamed.LayoutSwitcher;
import unnamed.SvgaAnim;
import unnamed.Logger4;
import unnamed.LuckyGiftCallback;
import unnamed.MainThreadExecutor;
import unnamed.MapUtil;
import unnamed.MarqueeView2;
import unnamed.MessageAdapter;
import unnamed.MicInfo;
import app.moment2.NewUserGiftDialog;
import app.room.ui.JsonPushTask;
import unnamed.FollowCheckTask;
import unnamed.NoOpCancelHandler;
import unnamed.PackedMath;
import unnamed.PanelLoadTask;
import unnamed.PickerDialogFragment;
import unnamed.PrefsConfig;
import unnamed.RoomData;
import unnamed.DefaultRoomPanel;
import unnamed.RoomEvent;
import unnamed.RoomStatus;
import unnamed.SeatRank;
import unnamed.Settings2;
import unnamed.SubmitTask;
import unnamed.SvgaPlayer;
import unnamed.TipDialog;
import unnamed.TipDialogFragment;
import unnamed.RtcEngineHolder;
import unnamed.ToastUtil;
import unnamed.UserCache;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Guide;
import unnamed.GuideBuildException;
import unnamed.GuideConfig;
import androidx.core.util.Pair;

/**
 * Acts as the room view (KoomContext) the presenter calls back into, as DialogManager's host, and
 * as a subscriber for four bus event ids; it also receives keyboard visibility and face-panel
 * selections.
 */
public class RoomFragment extends BaseFragment2
        implements KoomContext, KeyboardObserver.Listener, DialogManager.Host, FacePanel.FaceSelectListener, EventBus.EventSubscriber {

    public View rootView;
    public RelativeLayout container;
    /**
     * Panel for the current layout; null until the first inflate callback in onSwitchLayout
     * finishes, and replaced there, with the old panel destroyed, on every later layout change.
     */
    public LiveRoomPanel presenter;
    /**
     * Set in onViewCreated to a freshly created DialogManager singleton; several methods below use
     * it without a null check, so they must run only after onViewCreated.
     */
    public DialogManager roomController;
    public unnamed.GiftSelection giftSelection;
    public RatioImageView avatarView;
    /**
     * Last MicInfo delivered with bus event -622; it may be set to null when that event carries no
     * data.
     */
    public MicInfo currentMicInfo;
    /**
     * Whatever refreshAvatar last put on avatarView, either a URL String or a drawable resource
     * Integer, compared on each call so an unchanged source is not loaded again.
     */
    public Object lastAvatar = null;

    /**
     * Holds the RadioRoomPresenter singleton, not the EventBus; it supplies the room id, banner
     * and recharge info and the paused-message queue.
     */
    public final app.radio.RadioRoomPresenter eventBus = app.radio.RadioRoomPresenter.getInstance();

    /**
     * Created together with svgaPlayer in ensureHelpers and shared with it; reportStatus pushes
     * bundles into it.
     */
    public DialogQueue statusReporter;
    public SvgaPlayer svgaPlayer;
    public DrawGiftView drawGiftView;
    public MarqueeView2 marqueeView;
    public NoticeBanner noticeView;
    public CarAnimView carAnimView;

    /**
     * Delayed follow-tip task built by scheduleFollowTip and reused across calls; it and hintTip
     * are cancelled and dismissed in onDestroyView so no popup appears after the view is gone.
     */
    public PopupTask followTip;
    public PopupTask hintTip;

    public Guide.Handle popupHolder;

    public LayoutSwitcher layoutSwitcher;
    /**
     * Layout resource most recently requested from layoutSwitcher, -1 before the first; the
     * inflate callback compares against it to drop results of superseded requests.
     */
    public int layoutId = -1;

    /**
     * Plays every effect for one gift event and forwards it to the panel. Steps run in order: a
     * follow check for the user's own gift, the lucky-box asset (which returns early), the draw
     * effect, the anim URL effect, the svga effect, the panel action, then the new-user dialog.
     * giftId works as a count here: the loops play the animation that many times, e.g. 3 queues it
     * three times and 0 plays nothing, and the same value becomes the dialog's count.
     */
    @Override
    public final void onGiftSent(int giftId, AccountState sender, AccountState target, RoomStatus gift) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean isSelf = (sender.getUid() == RcApplication.getInstance().getUid());
        // Only a gift the current user sends to a real user (uid above 0) starts a background
        // follow-state check on the target.
        if (isSelf && (target != null) && (target.getUid() > 0)) {
            final int targetId = target.getUid();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            BackgroundRunner.post(new FollowCheckTask(this, targetId));
        }
        // A lucky box sent by the current user plays a fixed bundled asset with the gift icon
        // bound to the "gift" key; the return skips the other effects, the panel action and the
        // new-user dialog, leaving the rest of the flow to LuckyGiftCallback, which receives
        // sender, target and count.
        if( gift.luckyBox == 1 && isSelf ){
            SvgaAnim callback = new SvgaAnim();
            callback.type = 1;
            callback.path = "svga/kroom/hel_lucky_gift.svga";
            HashMap<String, AnimPlayer.ImageInfo> images = (callback.dynamicKey = new HashMap<>());
            String iconPath = gift.getUrl();
            Intrinsics.checkNotNullParameter(iconPath, "image");
            AnimPlayer.ImageInfo info = new AnimPlayer.ImageInfo(iconPath);
            images.put("gift", info);
            callback.callback = new LuckyGiftCallback(this, gift, sender, target, giftId);
            ensureHelpers();
            svgaPlayer.playAsset(callback);
            return;
        }
        boolean isShowEffect = true;
        // The hide-animation preference applies only to gifts from other users; the sender still
        // sees the effects of their own gifts.
        if (!isSelf) {
            PrefsConfig prefs = ChatPrefs.getPrefs();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (prefs.getBoolean("ysl__hide_gift_anim_opt", false)) {
                isShowEffect = false;
            }
        }
        // A draw gift needs a non-empty drawXY and a positive drawRatio; the view is created on
        // first need and only while the fragment is active, so an inactive fragment without one
        // skips this effect.
        if (isShowEffect && !StringUtils.isEmpty(gift.drawXY) && (gift.drawRatio > 0.0f)) {
            if (this.drawGiftView == null) {
                if (this.isActive()) {
                    FragmentActivity fragmentActivity = this.getActivity();
                    this.drawGiftView = new DrawGiftView(fragmentActivity);
                }
            }
            DrawGiftView drawView = this.drawGiftView;
            if (drawView != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!StringUtils.isEmpty(gift.drawXY) && gift.drawRatio > 0.0f) {
                    unnamed.ImageLoader loader = unnamed.ImageLoader.getInstance();
                    String iconPath = gift.getUrl();
                    DrawGiftCallback drawCallback = new DrawGiftCallback(gift, drawView);
                    // The icon is loaded into the draw view's target, and DrawGiftCallback
                    // receives the load result together with the gift and the view.
                    loader.loadWithListener(iconPath, drawView.targetView, unnamed.ImageOptions.forSource(iconPath), drawCallback);
                }
            }
        }
        if (!StringUtils.isEmpty(gift.getAnimUrl()) && isShowEffect) {
            SvgaAnim callback = new SvgaAnim();
            // Optional dynamic replacements travel as a pair: first holds the key map, second the
            // value map.
            if (gift.clientSvgaDynamics != null) {
                callback.dynamicValue = (HashMap) gift.clientSvgaDynamics.second;
                callback.dynamicKey = (HashMap) gift.clientSvgaDynamics.first;
            }

            ensureHelpers();
            // Category 4 plays count times with ComboGiftCallback and returns, skipping the svga
            // effect, the panel action and the new-user dialog. showType 3 hands the animation to
            // SubmitTask 1500 ms later on rootView; any other gift plays count times at once.
            if (gift.category == 4) {
                callback.callback = new ComboGiftCallback(this, gift, sender, target, giftId);
                String animUrl = gift.getAnimUrl();
                gift.getName();
                for (int i = 0; i < giftId; i++) {
                    svgaPlayer.playUrl(animUrl, callback);
                }
                return;
            } else if (gift.showType == 3) {
                rootView.postDelayed(new SubmitTask(this, gift, callback), 1500);

            } else {
                for (int i = 0; i < giftId; i++) {
                    svgaPlayer.playUrl(gift.getAnimUrl(), callback);
                }
            }
        }
        // The svgaUrl effect is separate from the anim URL and runs in addition to it, with the
        // same dynamic maps.
        if (!StringUtils.isEmpty(gift.svgaUrl) && isShowEffect) {
            SvgaAnim callback = new SvgaAnim();
            if (gift.clientSvgaDynamics != null) {
                callback.dynamicValue = (HashMap) gift.clientSvgaDynamics.second;
                callback.dynamicKey = (HashMap) gift.clientSvgaDynamics.first;
            }
            ensureHelpers();
            svgaPlayer.loadImage(gift.svgaUrl, callback);
        }
        // The panel shows the gift action even when the effects were hidden by preference.
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.showAction(giftId, sender, target, gift);
        }
        // The new-user dialog opens only for showType 4 aimed at the current user while the
        // fragment is active; gift, count and sender go into fields, not into its empty argument
        // bundle.
        if (gift.showType == 4 && target != null && target.getUid() == RcApplication.getInstance().getUid()) {
            if (this.isActive()) {
                FragmentManager fragmentManager = getFragmentManager();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(fragmentManager, "manager");

                Bundle bundle = new Bundle();
                NewUserGiftDialog fragment = new NewUserGiftDialog();
                fragment.setArguments(bundle);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment.gift = gift;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment.count = giftId;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment.sender = sender;
                fragment.show(fragmentManager, "new_user_gift");
            }
        }
    }

    public final void showGiftAnimation(int giftId, AccountState sender, AccountState target, RoomStatus gift) { onGiftSent(giftId, sender, target, gift); }

    /**
     * Creates the status queue and the SVGA player that uses it on first call; synchronized so
     * concurrent callers create one pair. getActivity() must be a BaseActivity, since both
     * constructors receive that cast.
     */
    public final synchronized void ensureHelpers() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (svgaPlayer == null) {
            statusReporter = new DialogQueue((BaseActivity) getActivity());
            svgaPlayer = new SvgaPlayer((BaseActivity) getActivity(), statusReporter);
        }
    }

    public final void ensureSvgaPlayer() { ensureHelpers(); }

    /**
     * Sends a seat emoji action and shows it locally. When the emoji has a result and a positive
     * range, a random result in [0, range) is drawn, e.g. range 6 gives 0 to 5; otherwise the
     * result stays 0. The same value goes into the pushed JSON, the current user's seat and the
     * game holder, so every view of this action agrees. A JSON error is only printed and the push
     * still runs with the fields set so far; the method returns true in every case.
     */
    @Override
    public final boolean onFaceSelected(String seatId, ActionMessage micEmoji) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JSONObject json = new JSONObject();

        int errorCount = 0;

        try {
            json.put("micEmojiType", micEmoji.emojiType);
            json.put("emojiGroupId", seatId);
            if (micEmoji.hasResult && micEmoji.resultRange > 0) {
                errorCount = ThreadLocalRandom.current().nextInt(micEmoji.resultRange);
            }
            json.put("actionresult", errorCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        BackgroundRunner.post(new JsonPushTask(json));

        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.bindSeatItem(RcApplication.getInstance().getUid(), micEmoji, errorCount);
            app.radio.RadioRoomPresenter.getInstance().getGameHolder().onActionMessage(RcApplication.getInstance().getUid(), micEmoji, errorCount);
        }


        return true;
    }

    /**
     * Clears the rank view and opens the bottom popup for the seat with -1 as second argument;
     * presenter and roomController are used without null checks, so both must already be set.
     */
    public final void refreshSeat(int seat) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel presenter = this.presenter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        presenter.rankView.clear();

        DialogManager controller = roomController;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        controller.showPopupWindow(seat, -1);

    }

    /**
     * Opens the user card for the given account's uid when the controller exists.
     */
    public final void onUserInfo(AccountState seller) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        DialogManager controller = roomController;
        if (controller != null) {
            controller.showUserCard(seller.getUid());
        }

    }

    @Override
    public final void attachView(ViewGroup container) {
        throw null;
    }

    /**
     * Picks layout na for game type 10 and nb for any other type, after refreshing the avatar from
     * the room info. The same layout only restyles the current panel; a different one is inflated
     * asynchronously. layoutId is updated before the request, so if na and then nb are requested
     * before na arrives, na's callback sees nb and returns.
     */
    @Override
    public final void onSwitchLayout(GameHolder userInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        refreshAvatar(app.radio.RadioRoomPresenter.getInstance().getRoomInfo());
        int layout;
        if (userInfo.getGameType() == 10) {
            layout = R.layout.na;
        } else {
            layout = R.layout.nb;
        }
        if (layoutId == layout) {
            LiveRoomPanel panel = presenter;
            if (panel != null) {
                panel.applyStyle(userInfo);
            }
        } else {
            if (layoutSwitcher == null) {
                layoutSwitcher = new LayoutSwitcher(container.getContext());
            }
            layoutId = layout;
            layoutSwitcher.inflateAsync(layout, container, new LayoutSwitcher.Callback() {

                @Override
                public final void onInflated(int inflated, View view) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (inflated != layoutId) {
                        return;
                    }

                    if (!isActive()) {
                        return;
                    }

                    // Layout na gets a HitCallGiftView panel, any other layout a DefaultRoomPanel.
                    LiveRoomPanel replace = null;
                    if (inflated == R.layout.na) {
                        replace = new HitCallGiftView(RoomFragment.this);
                    } else {
                        replace = new DefaultRoomPanel(RoomFragment.this);
                    }

                    // Before the old panel is destroyed, the gift panel dialog held by the
                    // DialogManager singleton reloads its tabs.
                    if (presenter != null) {
                        DialogManager dialogHolder = DialogManager.getInstance();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        GiftPanelDialog overlay = dialogHolder.popupWindow;
                        if (overlay != null) {
                            overlay.loadTabs(true);
                        }

                        presenter.destroy();
                        presenter = null;
                    }

                    // Inserted as child 1 so it draws above child 0 and below children added
                    // later; the container must already hold at least one child for this index.
                    container.addView(view, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // The panel attaches and binds its views before it becomes presenter;
                    // restoreView is called after the assignment, so callbacks it triggers reach
                    // the new panel instead of a null one.
                    replace.attachView((ViewGroup) view);
                    replace.bindRoomViews(view);
                    presenter = replace;
                    app.radio.RadioRoomPresenter.getInstance().restoreView();

                    // If carAnimView exists, re-set its anchor view because a new presenter view is set.
                    CarAnimView carView = carAnimView;
                    if (carView != null) {
                        // The delayed CarAnimTask is posted only when the new layout has the afg
                        // anchor.
                        View animatedView = view.findViewById(R.id.afg);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        carView.anchorView = animatedView;
                        if (animatedView != null) {
                            BackgroundRunner.postDelayed(new CarAnimTask(carView), 500L);
                        }
                    }
                }
            });
        }
    }

    public final void bindGame(GameHolder holder) { onSwitchLayout(holder); }

    /**
     * Code 0 is treated as success: with flag set, the open gift panel reloads on the download
     * executor, and roomController must be set. Any other code sets a label on the panel, then
     * 30001 opens rank dialog 2 while other codes show the message as a toast; with no panel
     * nothing is shown for the error.
     */
    @Override
    public final void onErrorResult(int code, String message, boolean flag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (code == 0) {
            if (flag) {
                DialogManager controller = roomController;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                GiftPanelDialog giftPanel = controller.popupWindow;
                if (giftPanel != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    DownloadExecutors.getInstance().execute(new PanelLoadTask(giftPanel));
                }
            }
        } else {
            LiveRoomPanel presenter = this.presenter;
            if (presenter != null) {
                presenter.setLabel(code, message, flag);
                if (code == 30001) {
                    DialogManager.getInstance().showRankDialog(2);
                } else {
                    showToast(message);
                }
            }
        }
    }

    /**
     * Order matters: the DialogManager singleton is cleared before getInstance so this room gets a
     * new one, its host is set before bus events can arrive, and the presenter is bound last,
     * after the container and avatar views have been looked up. The KeyboardObserver is not kept
     * in a field.
     */
    @Override
    public final void onViewCreated(View view, Bundle saves) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, saves);

        KeyboardObserver observer = new KeyboardObserver(getActivity());
        observer.setListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Drop the previous dialog manager so a fresh one is created for this room
        synchronized (DialogManager.class) {
            DialogManager.instance = null;
        }
        DialogManager controller = DialogManager.getInstance();
        roomController = controller;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        controller.host = this;
        Logger4.log("VW:", "setCallback");
        // These ids must match the cases handled in onEvent.
        EventBus.getInstance().register(this, -622, 3203, 3103, -530);

        container = (RelativeLayout) view.findViewById(R.id.nk);

        // getView() returns the same view passed in here, since onCreateView has already returned.
        avatarView = (RatioImageView) getView().findViewById(R.id.ajg);

        eventBus.bindContext(this);
    }

    @Override
    public final void prepare() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.prepare();
        }
    }

    /** Shows the room panel once the room is online. */
    public final void resetViews() {
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.showPanel();
        }
    }

    /** The room activity changed: the panel's activity banner is redrawn. */
    public final void showActivityInfo(unnamed.ActivityInfo info) {
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.refreshActivityBanner();
        }
    }

    /** The room's banner entry joins the carousel while its status is 1 and leaves it otherwise. */
    public final void showBannerEntry() {
        LiveRoomPanel panel = presenter;
        if (panel == null || panel.bannerAdapter == null) {
            return;
        }
        unnamed.BannerInfo info = eventBus.bannerInfo;
        List<Object> items = panel.bannerAdapter.getItems();
        // All BannerInfo items are removed before the current one is added back, so the list holds
        // at most one however often this runs; the carousel is hidden when the list ends up empty,
        // e.g. status 0 with no other items.
        items.removeIf(item -> item instanceof unnamed.BannerInfo);
        if (info != null && info.status == 1) {
            items.add(info);
        }
        panel.bannerAdapter.notifyDataSetChanged();
        panel.bannerCarousel.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The two room counters the presenter reports, shown side by side; hidden while both are 0. */
    public final void updateCounters(int first, int second) {
        LiveRoomPanel panel = presenter;
        if (panel == null || panel.countersView == null) {
            return;
        }
        // first 0 and second 3 show "0 / 3"; with both 0 the text is still set but the view is
        // hidden.
        panel.countersView.setText(first + " / " + second);
        panel.countersView.setVisibility(first > 0 || second > 0 ? View.VISIBLE : View.GONE);
    }

    /** The recharge entry shows while the room's recharge info is on (status 1) and opens its page. */
    public final void showRechargeEntry() {
        LiveRoomPanel panel = presenter;
        if (panel == null || panel.rechargeEntry == null) {
            return;
        }
        unnamed.RechargeInfo info = eventBus.rechargeInfo;
        // The entry needs status 1 and a non-empty jump URL; the click listener captures this info
        // object and is removed when the entry is hidden.
        boolean shown = info != null && info.status == 1 && !StringUtils.isEmpty(info.jumpUrl);
        panel.rechargeEntry.setVisibility(shown ? View.VISIBLE : View.GONE);
        panel.rechargeEntry.setOnClickListener(shown ? v -> DialogManager.getInstance().openUrl(info.jumpUrl) : null);
    }

    /** After a join: the owner's follow tip is scheduled. */
    public final void onJoined() {
        scheduleFollowTip();
    }

    @Override
    public final void onHide() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.resetInput();
        }
    }

    @Override
    public final void release() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.release();
        }

    }

    @Override
    public final void destroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        releaseAll();
    }

    /**
     * With a bound view, that view is cast to RoomFragment and destroyed, which reaches leaveRoom
     * through releaseAll; without one the room is left directly. The bound view must be a
     * RoomFragment for the cast.
     */
    public final void releaseSession() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        app.radio.RadioRoomPresenter presenter = eventBus;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        KoomContext view = presenter.view;
        if (view != null) {
            RoomFragment fragment = (RoomFragment) view;
            fragment.destroy();
        } else {
            presenter.leaveRoom();
        }
    }

    /**
     * Leaves the room, tears down the controller (which must be set) and the panel, resets
     * AppForeground with clear followed by update(true), then calls finish().
     */
    public final void releaseAll() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        eventBus.leaveRoom();
        roomController.onDestroy();
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.destroy();
        }

        AppForeground.clear();
        AppForeground.update(true);
        finish();
    }

    public final RoomFragment getRoomFragment() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this;
    }

    /**
     * Returns the panel's floating animator, or null when no panel exists yet.
     */
    public final FloatingAnimator getPresenterState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        FloatingAnimator state = null;
        if (panel != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            state = panel.floatingAnimator;
        }

        return state;
    }

    /**
     * Replaces any open invite dialog, dismissed allowing state loss, with a new picker whose
     * arguments carry the user info, pos and type; nothing opens while the controller reports
     * itself invalid.
     */
    public final void showInvite(int pos, int type, AccountState seller) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DialogManager controller = roomController;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = controller.getActivity();
        if (!controller.isInvalid()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            PickerDialogFragment previous = controller.inviteDialog;
            if (previous != null) {
                previous.dismissAllowingStateLoss();
                controller.inviteDialog = null;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(seller, "info");
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", seller);
            bundle.putInt("pos", pos);
            bundle.putInt("type", type);
            PickerDialogFragment dialog = new PickerDialogFragment();
            dialog.setArguments(bundle);
            controller.inviteDialog = dialog;
            dialog.show(activity.getSupportFragmentManager(), "invited");
        }
    }

    @Override
    public final void onKeyboardShown(int keyboardVisible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            View keyboardLayout = panel.keyboardLayout;
            if ((keyboardLayout != null) && (panel.toolbarLayout != null)) {
                keyboardLayout.setVisibility(View.VISIBLE);
                panel.toolbarLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final void onKeyboardHidden() {
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.resetInput();
        }
    }

    /**
     * Forwards seat users, score slots, data length and ranks to the panel unchanged.
     */
    public final void updateMicUsers(AccountState[] userIds, int[] scoreSlots, int dataLength, SparseArray<SeatRank> targetSlot) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.updateSeats(userIds, scoreSlots, dataLength, targetSlot);
        }


    }

    public final void updateItemList(BoundedList<ChatMessage> activeSlots, boolean instantly) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.updateList(activeSlots, instantly);
        }
    }

    public final void setMessages(BoundedList<ChatMessage> activeSlots, boolean instantly) { updateItemList(activeSlots, instantly); }

    public final void closePanels() { roomController.dismissAll(); }

    public final void updateMicrophoneState() { prepare(); }

    /**
     * A toast appears only while disconnected and attached to an activity: STATE_FAILED shows the
     * voice-lost text, any other state the reconnecting text; channel is not used.
     */
    public final void showConnectionState(int state, String channel, boolean connected) {
        if (connected || getActivity() == null) {
            return;
        }
        ToastUtil.show(getActivity(), state == RtcEngineHolder.STATE_FAILED ? R.string.w4_roomb_voice_lost : R.string.w4_roomb_voice_reconnecting);
    }

    public final void showLoadingTip() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel view = presenter;
        if (view != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            MessageAdapter messageAdapter = view.messageAdapter;
            if (messageAdapter != null) {
                messageAdapter.refreshState(true);
            }
        }


    }

    /**
     * Ids of 0 or less are ignored. Any earlier confirm dialog is dismissed and replaced;
     * confirming runs RoomActStarter with this id. recycledPos is not used.
     */
    public final void showConfirmDialog(int id, int recycledPos) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (id <= 0) {
            return;
        }
        DialogManager controller = roomController;
        String message = RcApplication.getResString(R.string.wt);
        RoomActStarter onConfirm = new RoomActStarter(this, id);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = controller.getActivity();
        if (!controller.isInvalid()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            SelectionFragment previous = controller.confirmDialog;
            if (previous != null) {
                previous.dismiss();
                controller.confirmDialog = null;
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(supportFragmentManager, "manager");
            SelectionFragment dialog = new SelectionFragment();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            dialog.listener = onConfirm;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            dialog.message = message;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            dialog.show(supportFragmentManager, "confirm");
            controller.confirmDialog = dialog;
        }

    }


    public final void onSeatClick(int index, View targetView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.showTooltip(index, targetView);
        }
    }


    /**
     * The controller keeps one error dialog, created only when absent and the activity is alive,
     * without a cancel button and not cancelable. Its button and message are reset on each call
     * and show() runs only if it is hidden, so a second error replaces the text of the dialog
     * already on screen.
     */
    public final void showErrorDialog(String error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DialogManager controller = roomController;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!controller.isInvalid()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (controller.errorDialog == null && controller.getActivity() != null && !controller.getActivity().isFinishing()) {
                (controller.errorDialog = new TipDialog(controller.getActivity())).setGravity(Gravity.CENTER);
                controller.errorDialog.hideCancelButton();
                controller.errorDialog.setCancelable(false);
                controller.errorDialog.setCanceledOnTouchOutside(false);
            }
            controller.errorDialog.setConfirmButton(RcApplication.getResString(R.string.kl), new ConfirmDialogListener(controller));
            controller.errorDialog.setMessage(error);
            if (!controller.errorDialog.isShowing()) {
                controller.errorDialog.show();
            }
        }

    }

    public final void onEventMessage(RoomEvent message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.onRoomEvent(message);
        }
    }


    /**
     * Opens the controller's bottom popup with -1 as second argument; does nothing before
     * onViewCreated.
     */
    public final void openBottomPanel(int seat) {
        if (roomController != null) {
            roomController.showPopupWindow(seat, -1);
        }
    }

    /** The user card's gift button: the gift panel with that user (uid) as its recipient. */
    public final void showGiftPanel(int uid) {
        openBottomPanel(uid);
    }

    /**
     * Reuses the controller's ban dialog or creates one with a no-op cancel button. year -1
     * selects the fixed kp message; any other year formats ko with year + 1, e.g. year 2 formats
     * 3. vip, year and month go to ClickCallback for the confirm button, and the dialog is stored
     * after it is shown.
     */
    public final void showBanDialog(int vip, int year, int month) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DialogManager controller = roomController;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = controller.getActivity();
        if (activity != null && !controller.isInvalid()) {
            TipDialog dialog = controller.banDialog;
            if (dialog == null) {
                dialog = new TipDialog(activity);
                dialog.setGravity(Gravity.CENTER);
                dialog.setCancelButton(RcApplication.getResString(R.string.i0), new NoOpCancelHandler());
            }
            String text = StringUtils.format(RcApplication.getResString(R.string.ko), year + 1);
            dialog.setConfirmButton(RcApplication.getResString(R.string.km), new ClickCallback(controller, vip, year, month));
            dialog.setMessage(year == -1 ? RcApplication.getResString(R.string.kp) : text);
            dialog.show();
            controller.banDialog = dialog;
        }

    }

    /** A join refused (code 501, or the join failing outright): the error dialog, whose button leaves the room. */
    public final void showExitDialog(String text) {
        showErrorDialog(text);
    }

    /** A join failed for a reason the room can be left or retried from (code 502 and others): the tip dialog with its back button. */
    public final void showErrorDialog(String text, String button) {
        showTipDialog(text, button);
    }

    /**
     * The tip dialog is created once per controller and its texts go into its arguments then, so
     * later calls with other texts show the first texts while that dialog object exists. show()
     * runs only when the fragment is not yet added, which prevents adding it twice.
     */
    public final void showTipDialog(String tipText, String backText) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DialogManager controller = roomController;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!controller.isInvalid()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (controller.tipDialog == null && controller.getActivity() != null && !controller.getActivity().isFinishing()) {
                DialogManager.Host host = controller.host;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Bundle bundle = new Bundle();
                bundle.putString("tipText", tipText);
                bundle.putString("backText", backText);
                TipDialogFragment dialog = new TipDialogFragment();
                dialog.host = host;
                dialog.setArguments(bundle);
                controller.tipDialog = dialog;
            }
            if (!controller.tipDialog.isAdded()) {
                controller.tipDialog.show(((AppCompatActivity) controller.getActivity()).getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Same effect as prepare: the panel re-prepares.
     */
    @Override
    public final void onLiveFlush() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.prepare();
        }
    }

    @Override
    public final void onMicListUpdate(int micSize, int seatStatus, List<SeatRank> data, int hasMic) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.addItems(micSize, seatStatus, data, hasMic);
        }
    }

    public final void showPkLayout(int micSize, int seatStatus, List<SeatRank> data, int hasMic) { onMicListUpdate(micSize, seatStatus, data, hasMic); }

    /**
     * Same effect as resetViews.
     */
    public final void notifyPresenterRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel panel = presenter;
        if (panel != null) {
            panel.showPanel();
        }
    }

    /**
     * ensureHelpers runs first because statusReporter may still be null. When room animations are
     * not hidden and the queue's host is active, a bundle with status = beaconId, dvid = duration
     * and surplus = timestamp is queued and the next entry shown; otherwise the report is dropped,
     * not deferred.
     */
    public final void reportStatus(long duration, int beaconId, long timestamp) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ensureHelpers();

        if (!ChatPrefs.getPrefs().isHideRoomAnim()) {
            DialogQueue currentStatus = this.statusReporter;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (currentStatus.host.isActive()) {
                Bundle bundle = new Bundle();
                bundle.putInt("param_status", beaconId);
                bundle.putLong("param_dvid", duration);
                bundle.putLong("param_surplus", timestamp);
                currentStatus.pending.offer(bundle);
                currentStatus.showNext();
            }
        }
    }

    /**
     * Any pending tip is dismissed and its post cancelled first, so at most one tip is scheduled.
     * No tip is scheduled without a current room or when the current user owns it; otherwise the
     * owner's info is fetched.
     */
    public final void scheduleFollowTip() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PopupTask tip = this.followTip;
        if (tip != null) {
            tip.dismissPopup();
            MainThreadExecutor.cancel(this.followTip);
        }
        GameRoomSource room = PackedMath.getCurrentRoom();
        if (room != null && room.getOwnerId() != RcApplication.getInstance().getUid()) {
            UserCache.getInstance().getUserInfo(room.getOwnerId(), new UserCache.UserInfoListener() {
                @Override
                public final void onUserInfo(boolean success, UserInfo2 user) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Only suggest following an owner who is not followed yet
                    if (success && user.getUid() == room.getOwnerId() && (user.getFollowState() <= 0 || user.getFollowState() == 3)) {
                        RoomFragment fragment = RoomFragment.this;
                        // The fragment may have gone inactive while the user info loaded. The one
                        // PopupTask is reused and holds the fragment weakly, so its 60 s post does
                        // not keep a dead fragment alive.
                        if (fragment.isActive()) {
                            if (fragment.followTip == null) {
                                (fragment.followTip = new PopupTask()).roomRef = new WeakReference<>(fragment);
                            }
                            PopupTask task = fragment.followTip;
                            task.user = user;
                            task.text = RcApplication.getResString(R.string.rj);
                            MainThreadExecutor.postDelayed(fragment.followTip, 60000L);
                        }
                    }
                }
            }, room.getOwnerId());
        }
    }

    /**
     * Handles the four registered ids. A handled event breaks out, which ends the method like
     * return. 3103 is a follow result carrying the target uid; 3203 only toasts on success; -622
     * stores mic info; -530 reports a share.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (event.type) {
            case 3103:
                if (event.isHandled()) {
                    break;
                }
                // On success the first-follow dialog appears once: only for a cached user whose
                // follow state is not 3, only while the page is resumed, and the preference is
                // turned off before the dialog is shown.
                if (event.success) {
                    ToastUtil.show(getActivity(), R.string.rg);
                    int userId = (Integer) event.data;
                    UserCache cache = UserCache.getInstance();
                    UserInfo2 info = cache.get(userId);
                    if (info != null) {
                        int follow = info.getFollowState();
                        if (follow == 3) {
                            return;
                        }

                        DialogManager controller = roomController;
                        String nickname = info.getNick();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        PrefsConfig prefs = Settings2.getPrefs();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (prefs.getBoolean("key_first_follow", true) && ((BaseActivity) controller.getActivity()).isPageResumed()) {
                            PrefsConfig firstFollowPrefs = Settings2.getPrefs();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            firstFollowPrefs.putBoolean("key_first_follow", false);
                            new FirstFollowDialog().showWithName(((BaseActivity) controller.getActivity()).getSupportFragmentManager(), nickname);
                        }
                    }
                }
                return;
            case 3203:
                if (event.isHandled()) {
                    break;
                }
                if (event.success) {
                    ToastUtil.show(getActivity(), R.string.i8);
                }
                return;
            case -622: {
                MicInfo update = (MicInfo) event.data;
                currentMicInfo = update;
                LiveRoomPanel panel = presenter;
                if (panel != null && update != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The rank view is refreshed only when a panel exists and the event carried
                    // mic info.
                    panel.rankView.refresh();
                }
                return;
            }
            case -530: {
                Object key = event.data;
                boolean success = event.success;

                // event.data must be non-null here. Keys other than "miyou" report seat 0 with the
                // key itself; "miyou" reads the seat from event.extra. Success reports 0, failure
                // 1.
                if (!key.equals("miyou")) {
                    ReportManager.reportShare(eventBus.getRoomId(), 1, 0, 0, (String) event.data, success ? 0 : 1);
                    break;
                }
                int seat = (Integer) event.extra;

                ReportManager.reportShare(eventBus.getRoomId(), 1, seat, 0, "miyou", success ? 0 : 1);
                return;
            }
            default:
                break;
        }
    }

    /**
     * The panel stops after the fragment's own onStop.
     */
    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        LiveRoomPanel presenter = this.presenter;
        if (presenter != null) {
            presenter.onStop();
        }
    }

    /**
     * Unregisters from the bus and unbinds the presenter before anything is released, so no
     * callback reaches released views. Each tip is cancelled before it is dismissed, so a run
     * already queued is removed instead of building a new popup; the panel is destroyed last,
     * before super.
     */
    @Override
    public final void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        EventBus.getInstance().unregister(this);
        eventBus.unbindContext(this);

        SvgaPlayer svga = svgaPlayer;
        if (svga != null) {
            svga.clearAll();
        }

        if (carAnimView != null) {
            carAnimView.release();
        }

        if (marqueeView != null) {
            marqueeView.release();
        }

        if (roomController != null) {
            roomController.onDestroy();
        }

        if (followTip != null) {
            MainThreadExecutor.cancel(followTip);
            followTip.dismissPopup();
        }

        if (hintTip != null) {
            MainThreadExecutor.cancel(hintTip);
            hintTip.dismissPopup();
        }

        if (presenter != null) {
            presenter.destroy();
        }

        super.onDestroyView();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // rootView must be kept: the lazy effect views are found inside it and showGiftAnimation
        // posts onto it.
        rootView = inflater.inflate(R.layout.ci, container, false);
        return rootView;
    }

    /**
     * With no panel the method returns early and queued messages stay for a later resume.
     * Otherwise the messages the presenter held while paused are sent in order under its lock,
     * then cleared, and only then does the panel resume.
     */
    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();

        if (this.presenter == null) {
            return;
        }

        app.radio.RadioRoomPresenter handler = eventBus;
        synchronized (handler) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Iterator iterator = handler.pendingMessages.iterator();

            while (iterator.hasNext()) {
                Message message = (Message) iterator.next();
                message.sendToTarget();
            }

            handler.pendingMessages.clear();
        }
        presenter.onResume();
    }

    /**
     * Room mode 10 shows the current room's avatar, or drawable qh when it is empty; other modes
     * show the background with optional SVGA dynamics, or the presenter's default background.
     * Comparing with lastAvatar skips repeated loads, e.g. the same URL twice loads once. In mode
     * 10 any exception is ignored and the previous image stays.
     */
    public final void refreshAvatar(RoomData info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (MapUtil.getRoomMode() == 10) {
            try {
                GameRoomSource user = PackedMath.getCurrentRoom();
                String avatarUrl = user.getRoomInfo().getAvatar();
                Object previous = lastAvatar;
                if (StringUtils.isEmpty(avatarUrl)) {
                    // previous may be a String URL, so it must be an Integer before it is compared
                    // with the resource id.
                    if (!(previous != null && previous instanceof Integer && ((int) previous) == R.drawable.qh)) {
                        avatarView.setSource(R.drawable.qh);
                        lastAvatar = R.drawable.qh;
                    }
                } else if (!(Objects.equals(avatarUrl, previous))) {
                    avatarView.setSource(avatarUrl);
                    lastAvatar = avatarUrl;
                }
            } catch (Exception ignore) {
            }
        } else {
            String avatarUrl = info.getBackground();
            Object previous = lastAvatar;
            if (!TextUtils.isEmpty(avatarUrl)) {
                if (Objects.equals(avatarUrl, previous)) {
                    return;
                }
                lastAvatar = avatarUrl;
                Pair api = info.getClientSvgaDynamics();
                AnimPlayer.PlayDynamicInfo dynamicInfo = null;
                if (api != null) {
                    dynamicInfo = new AnimPlayer.PlayDynamicInfo((Map) api.first, (Map) api.second);
                }
                avatarView.loadSource(avatarUrl, dynamicInfo);
            } else {
                int defaultAvatar = app.radio.RadioRoomPresenter.getInstance().getDefaultBackground();
                if (previous != null && previous instanceof Integer && ((int) previous) == defaultAvatar) {
                    return;
                }
                lastAvatar = defaultAvatar;
                avatarView.setSource(defaultAvatar);
            }
        }
    }

    /**
     * Null cars are ignored. The car view comes from its stub on first use and is anchored to afg
     * with a delayed CarAnimTask. When the hide-car option is on, only the current user's own
     * entrance plays. The show time per uid is recorded (failures ignored), then the car is
     * preloaded, queued and the next one shown.
     */
    public final void showCarAnim(CarAnimView.Car param) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (param != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (carAnimView == null) {
                ViewStub vs = rootView.findViewById(R.id.b_b);
                if (vs != null) {
                    // Inflates from layout
                    View carContainer = vs.inflate();
                    carAnimView = carContainer.findViewById(R.id.b7m);
                    if (carAnimView != null) {
                        View animatedView = rootView.findViewById(R.id.afg);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        carAnimView.anchorView = animatedView;
                        if (animatedView != null) {
                            BackgroundRunner.postDelayed(new CarAnimTask(carAnimView), 500L);
                        }
                    }
                }
            }
            if (carAnimView != null) {
                PrefsConfig prefs = ChatPrefs.getPrefs();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (prefs.getBoolean("ysl__hide_car_anim_opt", false)) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (param.uid != RcApplication.getInstance().getUid()) {
                        return;
                    }
                }
            }
            CarAnimView carView = carAnimView;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                carView.showTimes.put(param.uid, SystemClock.elapsedRealtime());
            } catch (Exception ignore) {
            }
            carView.preload(param);
            carView.queue.offer(param);
            carView.showNext();
        }
    }

    public final void playEntranceEffect(CarAnimView.Car param) { showCarAnim(param); }

    /**
     * The notice banner is inflated from its stub on first use. Under the banner's lock, null
     * notices and notices without an icon (except type 11804) are dropped. A URL icon groups
     * notices by that URL in pending and registers the banner as that URL's load listener; any
     * other icon queues the notice and shows the next one.
     */
    public final void enqueueNotice(NoticeBanner.Notice notice) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (noticeView == null) {
            ViewStub vs = rootView.findViewById(R.id.b_8);
            if (vs != null) {
                View container = vs.inflate();
                noticeView = container.findViewById(R.id.ol);
            }
        }

        NoticeBanner host = noticeView;
        synchronized (host) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (notice == null) {
                return;
            }

            if ((notice.type != 11804) && (notice.icon == null)) {
                return;
            }

            String rewardId = notice.icon.toString();
            if (StringUtils.isUrl(rewardId)) {
                List<NoticeBanner.Notice> batch = (List<NoticeBanner.Notice>) host.pending.get(rewardId);
                if (batch == null) {
                    batch = new ArrayList<NoticeBanner.Notice>();
                    host.pending.put(rewardId, batch);
                }
                batch.add(notice);
                ImageLoader.getInstance().addListener(rewardId, host);

            } else {
                host.queue.offer(notice);
                host.showNext();
            }
        }
    }

    public final void showNotice(NoticeBanner.Notice notice) { enqueueNotice(notice); }

    /**
     * Null items and items without an icon are dropped. The marquee is built on first use only
     * when its stub contains alp. Items with a URL icon wait in pending under that URL, with the
     * marquee registered as its load listener; others are queued and the next one is shown.
     */
    public final void enqueueMarquee(MarqueeView2.Item item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (item == null) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (marqueeView == null) {
            ViewStub vs = rootView.findViewById(R.id.b9z);
            if (vs != null) {
                // Inflates from layout
                View container = vs.inflate();
                View containerBg = container.findViewById(R.id.alp);
                if (containerBg != null) {
                    marqueeView = new MarqueeView2(containerBg);
                }
            }
        }

        MarqueeView2 marqueeView = this.marqueeView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Object icon = item.icon;
        if (icon == null) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        String rewardId = String.valueOf(icon);
        if (StringUtils.isUrl(rewardId)) {
            List<MarqueeView2.Item> batch = (List<MarqueeView2.Item>) marqueeView.pending.get(rewardId);
            if (batch == null) {
                batch = new ArrayList<MarqueeView2.Item>();
                marqueeView.pending.put(rewardId, batch);
            }
            batch.add(item);
            ImageLoader.getInstance().addListener(rewardId, marqueeView);
        } else {
            marqueeView.queue.offer(item);
            marqueeView.showNext();
        }
    }

    public final void showMarquee(MarqueeView2.Item item) { enqueueMarquee(item); }

    /**
     * Delayed runnable for the follow tip: it holds the fragment weakly plus the user and text,
     * builds a Guide popup anchored to abk when run, and keeps the popup handle so dismissPopup
     * can close it.
     */
    public static final class PopupTask implements Runnable {
        public WeakReference<RoomFragment> roomRef;
        public UserInfo2 user;
        public String text;
        public Guide.Handle popup;

        /**
         * Dismisses and forgets the popup; calling it again, or before any popup exists, does
         * nothing.
         */
        public final void dismissPopup() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Guide.Handle current = popup;
            if (current != null) {
                current.dismiss();
                popup = null;
            }
        }

        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The fragment may have been collected while the task waited; it also must be active
            // and have a user.
            RoomFragment host = roomRef.get();
            if (host == null) {
                return;
            }

            if ((!host.isActive()) || (user == null)) {
                return;
            }

            Guide.Builder builder = new Guide.Builder();

            View anchor = host.getView().findViewById(R.id.abk);
            if (anchor == null) {
                return;
            }

            builder.anchor(anchor);
            builder.gravity(0);
            builder.setListener(new Guide.Builder.Listener() {
                @Override
                public final void onShow() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }

                @Override
                public final void onDismiss() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Clearing popup on dismiss, including outside-touch dismissal, lets a later
                    // dismissPopup do nothing.
                    popup = null;
                }
            });

            FollowTipComponent popupHelper = new FollowTipComponent(user, text);
            builder.addContent(popupHelper);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            boolean created = builder.built;
            if (created) {
                throw new GuideBuildException("Already created. rebuild a new one.");
            }
            GuideConfig config = builder.config;
            config.enterAnim = R.anim.ar;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (created) {
                throw new GuideBuildException("Already created. rebuild a new one.");
            }
            config.exitAnim = R.anim.as;
            builder.outsideDismiss(true);
            // The handle is stored both in the task and in the component.
            popup = popupHelper.popup = builder.build();

            // The popup shows only while the fragment is active, visible and user-visible;
            // otherwise it stays built but unshown until the next dismissPopup.
            if (host.isActive() && host.isVisible() && host.getUserVisibleHint()) {
                Guide.Handle shown = popupHelper.popup;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                shown.show(host.getActivity());
                ReportManager.noop();
                // Auto-dismiss after 11 s calls dismissPopup, which does nothing if the popup was
                // already dismissed and cleared.
                MainThreadExecutor.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        dismissPopup();
                    }
                }, 11000L);
            }
        }
    }

}
