/*
 * Runs the main screen of a voice-chat room: it binds the room's views, seat grid, message list,
 * text input, banner carousel and a header panel the user can drag open or closed, and it answers
 * clicks on all of them. attachView must run first, because nearly every other method reads the
 * view fields it sets. Gift and action events reach showAction, which may play a popup effect and
 * puts a PendingMessage on pendingQueue. processRunnable takes one queued item per run and flies
 * an image from each receiver's seat avatar, or from the online-count view when no seat is found.
 * pendingCount counts the animations in flight, processing stops at eight, and delayRunnable frees
 * one slot 1700 ms after each animation and runs the queue again. destroy sets isDestroyed, which
 * every posted runnable checks, and then cleanup empties the queue and removes the pending
 * callbacks.
 */
package app.gift;

import androidx.core.view.ViewCompat;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import app.room.ui.ActionMenuDialog;
import app.room.ui.ActivityRuleDialog;
import bpb.RoomFragment;

import app.gift.ui.BadgeListView;
import app.gift.ui.EntryBuildTask;
import app.gift.ui.GiftPopupLayout;
import app.gift.ui.StatusBarView;

import carousel.BannerView;

import app.faces.FaceDialog;

import app.guide.Tip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.gift.panel.GiftPanelDialog;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.RcApplication;

import app.anim.RatioImageView;

import app.ui.BaseActivity;
import app.ui.MusicRoomActivity;

import app.widget3.StyledTextView;

import app.rank.ImageFetchCallback;
import app.rank.SeatAdapter;

import app.widget4.CircleBorderImageView;
import app.widget4.CircleProgressView3;
import app.widget4.RoundImageView;
import app.widget4.SafeLinearLayoutManager;
import app.widget4.SpanGridLayoutManager;

import app.radio.RadioRoomPresenter;

import com.ysl.talk.R;

import unnamed.AccountState;
import unnamed.ActionMessage;
import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.AudioEngineManager;
import unnamed.BackgroundRunner;
import unnamed.BannerAdapter;
import unnamed.BannerItem;
import unnamed.BaseDialogFragment;
import unnamed.BoundedList;
import unnamed.BundleUtils;
import unnamed.EmptyCallback;
import unnamed.ChatDialog;
import unnamed.ChatMessage;
import unnamed.ChatRoom;
import unnamed.ChooseUserDialog;
import unnamed.ContainerHolder;
import unnamed.DialogManager;
import unnamed.Dimens;
import unnamed.DownloadExecutors;
import unnamed.SpanEditableFactory;
import unnamed.EventBuilder;
import unnamed.ExtraMenuDialog;
import unnamed.FloatingAnimator;
import unnamed.GameHolder;
import unnamed.GiftSelection;
import unnamed.BackgroundDecorator;
import unnamed.ImageLoader;
import unnamed.InputKeyListener;
import unnamed.ItemCallback;
import unnamed.ItemPresenter;
import unnamed.JumpUtils;
import unnamed.KeyboardUtils;
import unnamed.MessageTouchListener;
import unnamed.Logger4;
import unnamed.LuckyBagView;
import unnamed.MapUtil;
import unnamed.MessageAdapter;
import unnamed.MessageListener;
import unnamed.MicStateImpl;
import unnamed.CallConfig;
import unnamed.PackedMath;
import unnamed.PrizeBean;
import unnamed.ProgressInfo;
import unnamed.RoomEvent;
import unnamed.RoomRefreshTask;
import unnamed.RoomStatus;
import unnamed.QuinticEaseOutInterpolator;
import unnamed.ScrollListener;
import unnamed.SeatBinder;
import unnamed.SeatConfirmCallback;
import unnamed.SeatGiftInfo;
import unnamed.SeatRank;
import unnamed.SpanFactory;
import unnamed.TabbedDialogFragment;
import unnamed.TextPopup;
import unnamed.TimeFormatter;
import unnamed.TipPopup;
import unnamed.TooltipCountdown;
import unnamed.TooltipLayoutListener;
import unnamed.TooltipPopup;
import unnamed.UrlConfig;
import unnamed.UserInfo2;
import unnamed.ViewHost;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

/**
 * Acts as the room's view host, as the click listener for every view that attachView registers, as
 * the seat grid's click listener and as a message-list callback. Several host callbacks are left
 * empty here.
 */
public class LiveRoomPanel implements ViewHost, View.OnClickListener, SeatAdapter.OnSeatClickListener, MessageListener.MessageCallback {
    /**
     * Height in pixels, measured from the top of the message list, inside which a touch-down
     * starts a drag of the sliding panel. The static block sets it to 50dp.
     */
    public static final int TOUCH_ZONE_HEIGHT;
    public static boolean sharedFlag;
    public BannerView bannerCarousel;
    public BannerAdapter bannerAdapter;
    public RelativeLayout panelLayout;
    public LuckyBagView noticeHelper;
    public RelativeLayout headerLayout;
    public TextView inputPrompt;
    public ViewGroup rootView;
    public StyledTextView styledTextView;
    public SpanGridLayoutManager gridLayoutManager;
    public FloatingAnimator floatingAnimator;
    public StatusBarView statusBarView;
    public ContainerHolder containerHolder;
    /**
     * Token that cancelPending cancels and then clears, so it is cancelled at most once.
     */
    public Tip pendingCancel;
    public View micHint;
    /**
     * Created on the first settle animation and reused for every later one; scrollRunnable reads
     * it on each frame.
     */
    public OverScroller scroller;
    public ImageView bellIcon;
    public ImageView menuIcon;
    public TextView countText;
    public View chatButton;
    public TextView titleText;
    public View activityBanner;
    public Chronometer countdownTimer;
    public TextView subtitleText;
    public TextView rankLabel;
    public ImageView modeIcon;
    public ImageView quickSendIcon;
    public ImageView micToggle;
    public GameHolder micState;
    public View entryLayout;
    public View overlayView;
    public FrameLayout contentFrame;
    public RelativeLayout slidingPanel;
    public View moreMenuView;
    public RecyclerView seatList;
    public GiftPopupLayout effectView;
    public ImageView actionIcon;
    public LinearLayout toolbarLayout;
    public EditText inputField;
    public SeatAdapter seatAdapter;
    public RelativeLayout keyboardLayout;
    public ImageView sendButton;
    public ImageView faceIcon;
    public ImageView memberIcon;
    public RoundImageView borderView;
    public TextView hintText;
    public BadgeListView onlineList;
    public ImageView recordIcon;
    public CircleProgressView3 rankView;
    public MessageAdapter messageAdapter;
    public CircleBorderImageView seatBadgeA;
    public CircleBorderImageView seatBadgeB;
    public CircleBorderImageView seatBadgeC;
    public StyledTextView titleBar;
    public View bannerLayout;
    public ImageView shadowIconA;
    public TooltipPopup tooltipPopup;
    public ImageView shadowIconB;
    public ImageView shadowIconC;
    /**
     * When positive, the next send passes this value with message type "4". resetInput, a
     * completed send and opening the keyboard all set it back to 0.
     */
    public int pendingPosition;
    /**
     * Measured height of the header layout, and the largest top margin the sliding panel may have.
     * It stays 0 until the first layout, and the background-alpha code skips its division while it
     * is 0.
     */
    public int panelHeight = 0;
    /**
     * Running total of the message batch sizes delivered to onMessages.
     */
    public int unreadCount = 0;
    /**
     * When true, the send button posts the text as a horn request over HTTP instead of sending a
     * chat message.
     */
    public boolean isHornMode = false;
    /**
     * Set by destroy. All three runnables and processSeatItem check it, so work that was already
     * posted becomes a no-op.
     */
    public boolean isDestroyed = false;
    public TipPopup popupWindowHolder;

    /**
     * Runs one frame of the settle animation that the drag gesture starts, moving the sliding
     * panel toward the scroller's target.
     */
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public final void run() {
            LiveRoomPanel panel = LiveRoomPanel.this;
            // After destroy, the animation is aborted and the runnable is not posted again, so the
            // loop stops.
            if (panel.isDestroyed) {
                OverScroller activeScroller = panel.scroller;
                if (activeScroller != null) {
                    activeScroller.abortAnimation();
                }
                return;
            }
            // computeScrollOffset returns true while the scroll is still running. Each frame
            // copies the current Y into the panel's top margin.
            if (panel.scroller.computeScrollOffset()) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) panel.slidingPanel.getLayoutParams();
                lp.topMargin = panel.scroller.getCurrY();
                panel.slidingPanel.setLayoutParams(lp);
                Drawable bg = panel.slidingPanel.getBackground();
                if (bg != null) {
                    int total = panel.panelHeight;
                    if (total > 0) {
                        // Background alpha goes from 200 at margin 0 down to 70 at margin ==
                        // panelHeight. For example, with panelHeight 300 and margin 150: 200 -
                        // 150*130/300 = 135.
                        bg.setAlpha(200 - lp.topMargin * 130 / total);
                    }
                }
                // Posts itself again for the next animation frame, which makes a frame loop until
                // the scroller finishes.
                ViewCompat.postOnAnimation(panel.slidingPanel, this);
            } else {
                // Once the scroll has finished, the message adapter refreshes its state one time.
                panel.messageAdapter.refreshState(false);
            }
        }
    };

    /**
     * FIFO of PendingMessage items that showAction adds. processRunnable removes one from the head
     * on each run.
     */
    public final ArrayList pendingQueue = new ArrayList<>();
    /**
     * Number of floating-image slots in use. processRunnable does nothing while it is 8 or more,
     * and delayRunnable lowers it and never lets it go below zero.
     */
    public int pendingCount = 0;

    /**
     * Takes one queued message and starts floating-image animations for its receivers. Each
     * receiver takes a slot in pendingCount first.
     */
    public final Runnable processRunnable = new Runnable() {
        @Override
        public final void run() {
            LiveRoomPanel panel = LiveRoomPanel.this;
            try {
                RoomFragment roomHost = panel.host;
                // When the cap is reached the item stays in the queue. It is handled later, when
                // delayRunnable frees a slot and posts this runnable again.
                if (panel.isDestroyed || panel.pendingCount >= 8) {
                    return;
                }
                ArrayList queue = panel.pendingQueue;
                if (queue.size() <= 0) {
                    return;
                }
                // The head item is removed before the host checks. A message that arrives while
                // the fragment is detached or inactive is therefore dropped, not kept for later.
                PendingMessage item = (PendingMessage) queue.remove(0);
                if (item == null || !roomHost.isAdded() || !roomHost.isActive()) {
                    return;
                }
                AccountState sender = item.sender;
                RoomStatus status = item.message;
                // Collects the user ids that processSeatItem could not find on any seat. These
                // receivers get the fallback animation from the online-count view below.
                HashSet processed = new HashSet<>();
                if (sender != null && sender.getUid() > 0) {
                    // A type 4 message goes to every occupied seat, and one slot is reserved for
                    // each seat user with a positive uid.
                    if (status.type == 4) {
                        for (AccountState seatUser : RadioRoomPresenter.getInstance().getSeats()) {
                            if (seatUser != null && seatUser.getUid() > 0) {
                                panel.pendingCount++;
                                processSeatItem(panel, status, seatUser.getUid(), processed);
                            }
                        }
                    } else {
                        // A single sender with a positive uid reserves one slot and animates from
                        // that user's seat.
                        panel.pendingCount++;
                        processSeatItem(panel, status, sender.getUid(), processed);
                    }
                } else {
                    // No single sender: the message lists its receivers as comma separated ids
                    String[] parts = status.uids.split(",");
                    // One slot is reserved for the whole comma-separated list, and then each
                    // parsed id goes through processSeatItem.
                    panel.pendingCount++;
                    for (String part : parts) {
                        processSeatItem(panel, status, StringUtils.parseInt(part), processed);
                    }
                }
                // Receivers with no seat fly from the online-count view, but only while the
                // overlay view is visible. There is one animation for each unfound id.
                if (!processed.isEmpty() && panel.overlayView.getVisibility() == View.VISIBLE) {
                    int count = processed.size();
                    for (int i = 0; i < count; i++) {
                        int[] location = new int[2];
                        panel.onlineList.countView.getLocationOnScreen(location);
                        int x = location[0];
                        int y;
                        // y is assigned only when x is positive, so both screen coordinates must
                        // be positive, which means the count view is actually placed on screen,
                        // before an animation starts.
                        if (x > 0 && (y = location[1]) > 0) {
                            panel.floatingAnimator.addAnimatedImage(status, x, y, panel.onlineList.countView.getMeasuredWidth());
                            if (panel.isDestroyed) {
                                return;
                            }
                            // Each started animation gives its slot back 1700 ms later through
                            // delayRunnable, which also continues draining the queue.
                            BackgroundRunner.handler.postDelayed(panel.delayRunnable, 1700L);
                        } else {
                            // The count view is not on screen, so no animation runs and the slot
                            // is released right away.
                            panel.pendingCount--;
                        }
                    }
                } else if (!processed.isEmpty()) {
                    // No fallback animation runs while the overlay is hidden, so the slots
                    // reserved for these receivers are released here.
                    panel.pendingCount = Math.max(0, panel.pendingCount - processed.size());
                }
            } catch (Exception e) {
                // Any exception ends this run after printing it. The item has already been removed
                // from the queue, so it is not retried.
                e.printStackTrace();
            }
        }
    };

    /**
     * Frees one animation slot, clamps the counter at zero, and posts processRunnable so the next
     * queued message can start.
     */
    public final Runnable delayRunnable = new Runnable() {
        @Override
        public final void run() {
            LiveRoomPanel panel = LiveRoomPanel.this;
            if (panel.isDestroyed) {
                return;
            }
            if (--panel.pendingCount < 0) {
                panel.pendingCount = 0;
            }
            BackgroundRunner.post(panel.processRunnable);
        }
    };

    /**
     * Fragment that owns this panel. It supplies the activity, toasts, dialogs and the
     * isAdded/isActive checks.
     */
    public final RoomFragment host;

    static {
        Dimens.dp(16.0F);
        // 50dp is converted to pixels once, when the class loads, and used for every later touch
        // test.
        TOUCH_ZONE_HEIGHT = Dimens.dp(50.0F);
        sharedFlag = false;
    }

    public LiveRoomPanel(RoomFragment host) {
        this.host = host;
    }

    /**
     * Finds the seat of userId and starts an image flying from its avatar. If the user has no
     * seat, the id is added to the given set, and the caller uses that set for the fallback
     * animation. A seat outside this grid, or a holder that is not bound, releases the caller's
     * reserved slot.
     */
    public static void processSeatItem(LiveRoomPanel panel, RoomStatus status, int userId, Set failed) {
        if (panel.isDestroyed) {
            return;
        }
        // The pair's first value selects the seat group and its second value is the adapter
        // position. Only group 0 belongs to this panel's seat list.
        Pair position = RadioRoomPresenter.getInstance().findSeatPosition(userId);
        if (position == null) {
            failed.add(userId);
        } else if (((Integer) position.first).intValue() == 0) {
            // findViewHolderForAdapterPosition returns null when the row is not laid out, for
            // example while it is scrolled off screen.
            SeatAdapter.SeatViewHolder holder = (SeatAdapter.SeatViewHolder) panel.seatList.findViewHolderForAdapterPosition((Integer) position.second);
            if (holder != null) {
                int[] location = new int[2];
                View avatar = holder.avatarView;
                avatar.getLocationOnScreen(location);
                // The avatar needs positive screen coordinates and a measured width before its
                // position can serve as the start of the flight.
                if (location[0] > 0 && location[1] > 0 && avatar.getMeasuredWidth() > 0) {
                    panel.floatingAnimator.addAnimatedImage(status, location[0], location[1], avatar.getMeasuredWidth());
                    if (!panel.isDestroyed) {
                        // The slot is released 1700 ms later, the same delay that the fallback
                        // path in processRunnable uses.
                        BackgroundRunner.handler.postDelayed(panel.delayRunnable, 1700L);
                    }
                } else {
                    // Seat not laid out yet: retry once it has a size
                    avatar.getViewTreeObserver().addOnGlobalLayoutListener(new unnamed.LayoutWaiter(panel, holder, status, userId, failed));
                }
            } else {
                // No bound holder means there is nothing to animate from, so the slot reserved by
                // the caller is given back.
                panel.pendingCount--;
            }
        } else {
            panel.pendingCount--;
        }
    }

    @Override
    public void clearAll() {
    }

    /**
     * Acts only when the panel is GONE, so repeated calls do not run the refresh steps again.
     * ResumeTask is posted 500 ms after the panel becomes visible.
     */
    public final void showPanel() {
        if (panelLayout.getVisibility() == View.GONE) {
            panelLayout.setVisibility(View.VISIBLE);
            panelLayout.postDelayed(new ResumeTask(this), 500L);
            clearAll();
            refreshActivityBanner();
            refreshNotice();
        }
    }

    @Override
    public void addItems(int first, int second, List<SeatRank> ranks, int third) {
    }

    /**
     * Shows the countdown banner while the microphone-state status is 2. Otherwise it shows the
     * mic hint state and the record icon. The presenter must be attached, or nothing changes.
     */
    public final void refreshActivityBanner() {
        if (!RadioRoomPresenter.getInstance().isAttached()) {
            return;
        }
        ProgressInfo progData = RadioRoomPresenter.getInstance().getMicrophoneState();
        if (progData.status == 2) {
            // A ViewStub can be inflated only once. The null check keeps later calls on the views
            // that already exist, and it also wires the click and tick listeners only once.
            if (activityBanner == null) {
                activityBanner = ((ViewStub) panelLayout.findViewById(R.id.b9w)).inflate();
                ((ImageView) activityBanner.findViewById(R.id.sp)).setOnClickListener(this);
                countdownTimer = (Chronometer) activityBanner.findViewById(R.id.anv);
                countdownTimer.setOnClickListener(this);
                // The tick listener is built once, holding the ProgressInfo that was current when
                // the banner was first inflated.
                countdownTimer.setOnChronometerTickListener(new CountdownTickListener(progData));
                BackgroundDecorator.create(countdownTimer).setGradientBackground(
                        new int[]{Color.parseColor("#805018"), Color.parseColor("#FFA030")},
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0,
                        Dimens.MARGIN_LARGE,
                        0,
                        0
                );
            }
            // The chronometer is started on every refresh with status 2. The mic hint and record
            // icon are hidden so they do not overlap the banner.
            countdownTimer.start();
            micHint.setVisibility(View.GONE);
            recordIcon.setVisibility(View.GONE);
            activityBanner.setVisibility(View.VISIBLE);
        } else {
            // updateMicState hides the mic hint itself when the status is 2, so here it decides
            // whether the hint should show again.
            updateMicState(RadioRoomPresenter.getInstance().getCallConfig());
            recordIcon.setVisibility(View.VISIBLE);
            if (activityBanner != null) {
                // countdownTimer is set whenever activityBanner is, because both are assigned in
                // the same inflation block.
                countdownTimer.stop();
                activityBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels the pending tip if there is one and drops the reference, so a second call does
     * nothing.
     */
    public final void cancelPending() {
        Tip token = pendingCancel;
        if (token != null) {
            token.cancel();
            pendingCancel = null;
        }
    }

    @Override
    public void setLabel(int value, String label, boolean flag) {
    }

    /**
     * Inflates the gift effect stub on first use. Later calls reuse the same GiftPopupLayout.
     */
    public void ensureEffectView() {
        if (effectView == null) {
            View stub = ((ViewStub) panelLayout.findViewById(R.id.b9y)).inflate();
            effectView = (GiftPopupLayout) stub.findViewById(R.id.zl);
        }
    }

    /**
     * Moves the sliding panel by delta pixels and clamps its top margin to the range
     * 0..panelHeight. For example, with panelHeight 300, margin 280 and delta +50, the result 330
     * is clamped to 300 and the background alpha becomes 200 - 130 = 70.
     */
    public void offsetPanel(int delta) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) slidingPanel.getLayoutParams();
        int y = delta + lp.topMargin;
        int total = panelHeight;
        if (y > total) {
            y = total;
        } else if (y < 0) {
            y = 0;
        }
        lp.topMargin = y;
        slidingPanel.setLayoutParams(lp);

        Drawable bg = slidingPanel.getBackground();
        // Skips the alpha update until the header has been measured, which avoids dividing by
        // zero.
        if (bg != null && panelHeight > 0) {
            bg.setAlpha(200 - (130 * lp.topMargin / panelHeight));
        }
    }

    /**
     * Shows the lucky-bag notice when a bag with a positive count exists. An already inflated
     * notice is also updated, so it can be hidden when the bag is gone or empty.
     */
    public final void refreshNotice() {
        PrizeBean bag = RadioRoomPresenter.getInstance().luckyBag;
        // Reads as (bag present with bags) || (notice already inflated). With no bag and no
        // notice, the stub is never inflated.
        if (bag != null && bag.bagNum > 0 || noticeHelper != null) {
            if (noticeHelper == null) {
                View stub = ((ViewStub) panelLayout.findViewById(R.id.b_2)).inflate();
                noticeHelper = new LuckyBagView((BaseActivity) host.getActivity(), stub);
            }
            LuckyBagView helper = noticeHelper;
            if (helper != null) {
                helper.data = bag;
                View container = helper.view;
                if (bag != null) {
                    if (bag.bagNum > 0) {
                        container.setVisibility(View.VISIBLE);
                        helper.countView.setText(String.valueOf(bag.bagNum));
                        // endTime is compared with SystemClock.elapsedRealtime, so it must be on
                        // that same boot-based clock.
                        long remaining = bag.endTime - SystemClock.elapsedRealtime();
                        Chronometer timer = helper.timer;
                        // The timer is shown and started only while time remains. A past endTime
                        // hides it but keeps the count visible.
                        if (remaining > 0L) {
                            timer.setVisibility(View.VISIBLE);
                            timer.start();
                        } else {
                            timer.setVisibility(View.GONE);
                        }
                    } else {
                        container.setVisibility(View.GONE);
                    }
                } else {
                    container.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaces the message list. Before that, it records where newer messages mention the current
     * user. The whole update holds the adapter's lock, so it cannot interleave with other code
     * that syncs on the same adapter.
     */
    public final void updateList(BoundedList<ChatMessage> messages, boolean silent) {
        MessageAdapter adapter = messageAdapter;
        synchronized (adapter) {
            ItemPresenter presenter = adapter.adapter;
            if (presenter != null && messages != null) {
                // Null messages are removed from a copy, so the caller's list is not changed by
                // that removal.
                ArrayList list = new ArrayList<>(messages);
                adapter.mentionPositions.clear();
                if (list.isEmpty()) {
                    adapter.unreadCount = 0;
                }
                Iterator it = list.iterator();
                int index = 0;
                while (it.hasNext()) {
                    ChatMessage current = (ChatMessage) it.next();
                    if (current == null) {
                        it.remove();
                        continue;
                    }
                    // index counts only non-null messages, starting at 1 for the first one. For
                    // example, with [A, null, B], B is recorded at index 2.
                    index++;
                    // Remember the positions of messages that mention the current user
                    if (15 == current.subType && !current.flagged) {
                        current.flagged = true;
                        // Counts the items already shown, before this update. Mentions are
                        // recorded only when more than 10 items were on screen.
                        if (adapter.adapter.getItemCount() > 10) {
                            List users = (List) current.extra;
                            if (users != null) {
                                for (UserInfo2 userInfo : (List<UserInfo2>) users) {
                                    // Compares the current user's uid, turned into a string, with
                                    // each mentioned user's uid string, and stops at the first
                                    // match.
                                    if (String.valueOf(RcApplication.getInstance().getUid()).equals(userInfo.uid)) {
                                        adapter.mentionPositions.add(Integer.valueOf(index));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // This view is visible only when at least one mention position was recorded in
                // this update.
                adapter.emptyView.setVisibility(adapter.mentionPositions.size() <= 0 ? View.GONE : View.VISIBLE);
                adapter.items.clear();
                adapter.items.addAll(messages);
                adapter.adapter.setItems(new ArrayList<>(adapter.items));
                adapter.refreshVisibility(true);
            } else {
                // Taken when there is no presenter or no message list. The shown items are emptied
                // and the unread count is reset.
                adapter.unreadCount = 0;
                adapter.items.clear();
                adapter.adapter.setItems(new ArrayList<>(adapter.items));
            }
        }
    }

    /**
     * Stores the new seat arrays on the adapter and rebinds every row with notifyDataSetChanged.
     */
    public final void updateSeats(AccountState[] seats, int[] flags, int seatStyle, SparseArray<SeatRank> rankInfos) {
        SeatAdapter adapter = seatAdapter;
        adapter.seats = seats;
        adapter.flags = flags;
        adapter.seatStyle = seatStyle;
        adapter.rankInfos = rankInfos;
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows or hides the mic hint and its bell from the call configuration. The status-2 activity
     * banner takes priority and keeps the hint hidden.
     */
    public final void updateMicState(CallConfig status) {
        if (RadioRoomPresenter.getInstance().getMicrophoneState().status == 2) {
            micHint.setVisibility(View.GONE);
            return;
        }

        AccountState self = RadioRoomPresenter.getSelfInfo();
        // The hint needs display == 1. It is then shown to managers whatever the status, and to
        // everyone else only while status is 1.
        if (status.display == 1) {
            if (self != null && (self.isManager() || status.status == 1)) {
                bellIcon.setSelected(status.status == 1);
                if (status.status == 1) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) countText.getLayoutParams();
                    int count = status.fansCount;
                    // The counter's end margin shrinks as the number grows: over 100 gives 7dp, 11
                    // to 100 gives 10dp, and 10 or less gives 13dp. For example, 57 gets 10dp.
                    lp.setMarginEnd(Dimens.dp(count > 100 ? 7.0F : count > 10 ? 10.0F : 13.0F));
                    countText.setLayoutParams(lp);
                    countText.setText(String.valueOf(status.fansCount));
                } else {
                    countText.setText("");
                }
                // The bell animation runs only when the hint changes to visible, so repeated
                // updates do not restart it.
                if (micHint.getVisibility() != View.VISIBLE) {
                    micHint.setVisibility(View.VISIBLE);
                    micHint.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Swings the bell between +5 and -5 degrees around its bottom center.
                            // CycleInterpolator(3) makes three swings over the 1000 ms duration.
                            RotateAnimation anim = new RotateAnimation(
                                    5.0f, -5.0f,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 1.0f
                            );
                            anim.setDuration(1000L);
                            anim.setInterpolator(new CycleInterpolator(3.0f));
                            anim.setFillAfter(false);
                            bellIcon.startAnimation(anim);
                        }
                    }, 1500L);
                }
            } else {
                micHint.setVisibility(View.GONE);
            }
        } else {
            micHint.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a tap on a seat or one of its child views. An empty seat leads to a seat request or
     * a seat menu, and an occupied seat leads to user info, a chooser, a resource sheet or a gift
     * tooltip, depending on the view that was tapped.
     */
    public final void onSeatClicked(int index, View v) {
        // Any open text input is closed first, so the toolbar is visible again before a dialog or
        // request follows.
        resetInput();
        ChatRoom room = RadioRoomPresenter.getInstance().getRoomInfo();
        if (room == null) {
            return;
        }
        AccountState[] seats = RadioRoomPresenter.getInstance().getSeats();
        if (seats == null) {
            return;
        }
        // index must be a valid position in the presenter's seat array. No bounds check is made
        // here.
        AccountState seatUser = seats[index];
        AccountState self = RadioRoomPresenter.getSelfInfo();
        RoomFragment roomHost = host;
        if (seatUser == null) {
            // The seat is empty and the caller is not seated, so this is a request to take the
            // seat.
            if (self == null || !self.isOnSeat()) {
                if (RadioRoomPresenter.getInstance().isSeatLocked(index, false)) {
                    String text = RcApplication.getStringRes(R.string.z4);
                    roomHost.showToast(text);
                    return;
                }
                // Seat 0 can be taken only when the current setting is 8, 9 or 10. Otherwise a
                // toast explains the refusal.
                if (index == 0 && MapUtil.currentSetting() != 8
                        && MapUtil.currentSetting() != 9 && MapUtil.currentSetting() != 10) {
                    String text = RcApplication.getStringRes(R.string.a6f);
                    roomHost.showToast(text);
                    return;
                }
                // Looks for the caller's own uid among the seats and leaves existing at that
                // index, or at -1 when the uid is not found.
                int existing = 0;
                while (true) {
                    if (existing >= seats.length) {
                        existing = -1;
                        break;
                    }
                    AccountState s = seats[existing];
                    if (s != null && s.getUid() == RcApplication.getInstance().getUid()) {
                        break;
                    }
                    existing++;
                }
                ReportManager.noop();
                // Mic mode 0 sends seat requests directly. Any other mode goes through the host's
                // ban dialog with the current and target seats.
                if (room.getMicMode() == 0) {
                    if (existing == -1) {
                        PackedMath.requestSeat(RcApplication.getInstance().getUid(), index, 0, 0);
                        return;
                    }
                    GameHolder mode = RadioRoomPresenter.getInstance().getRoomMode();
                    // In mode 8, sub-mode 3, seats are paired two at a time and levels is indexed
                    // by pair. For example, existing seat 5 maps to pair 2, and a level of 1 there
                    // asks for confirmation before moving.
                    if (mode.getMode() == 8 && mode.getSubMode() == 3) {
                        boolean needConfirm = false;
                        if (existing >= 0) {
                            int pairIndex = existing / 2;
                            List levels = Collections.unmodifiableList(((MicStateImpl) mode).getLevels());
                            if (levels.size() > pairIndex) {
                                int level = (Integer) levels.get(pairIndex);
                                needConfirm = level == 1;
                            }
                        }
                        if (needConfirm) {
                            DialogManager.getInstance().showMessageDialog(RcApplication.getStringRes(R.string.ug),
                                    new SeatConfirmCallback(index), new EmptyCallback());
                            return;
                        }
                        PackedMath.requestSeatAdmin(index, 0);
                        return;
                    }
                    PackedMath.requestSeatAdmin(index, 0);
                    return;
                }
                roomHost.showBanDialog(existing, index, 0);
                return;
            }
            // The caller is already seated, so tapping an empty seat opens that seat's menu
            // instead of requesting it.
            DialogManager controller = roomHost.roomController;
            if (controller != null) {
                controller.showSeatMenu(index, false);
            }
        } else if (v.getId() == R.id.pe) {
            // Only for game type 8, when the seat belongs to someone else and the caller is on the
            // mic.
            if (micState.getGameType() == 8 && seatUser.getUid() != RcApplication.getInstance().getUid()
                    && RadioRoomPresenter.getInstance().isOnMic()) {
                MicStateImpl mich = (MicStateImpl) micState;
                // If the caller's uid is not yet in the game's uid list, a chooser dialog opens
                // for that seat user. Any previous chooser is dismissed first, so at most one is
                // tracked.
                if (!mich.uids.contains(RcApplication.getInstance().getUid())
                        && seatUser.getUid() != RcApplication.getInstance().getUid()) {
                    DialogManager dm = DialogManager.getInstance();
                    FragmentActivity activity = dm.getActivity();
                    if (!dm.isActivityGone()) {
                        BaseDialogFragment old = dm.chooseDialog;
                        if (old != null) {
                            old.dismissAllowingStateLoss();
                            dm.chooseDialog = null;
                        }
                        Bundle bundle = new Bundle();
                        ChooseUserDialog dialog = new ChooseUserDialog();
                        dialog.seatUser = seatUser;
                        dialog.setArguments(bundle);
                        dm.chooseDialog = dialog;
                        dialog.show(activity.getSupportFragmentManager(), "choose");
                    }
                } else {
                    roomHost.onUserInfo(seatUser);
                }
            }
        } else if (v.getId() == R.id.fj) {
            roomHost.onUserInfo(seatUser);
        } else if (v.getId() == R.id.tvCounterCount) {
            DialogManager.getInstance().showResourceSheet(seatUser.getUid());
        } else {
            // Any other tapped view shows the seat's gift tooltip, anchored on its fj child. If
            // that child is absent, nothing happens.
            View target = v.findViewById(R.id.fj);
            if (target == null) {
                return;
            }
            showTooltip(seatUser.getUid(), target);
        }
    }

    /**
     * Closes text input: the keyboard row is hidden, the toolbar is shown, and both the reply
     * position and horn mode are cleared.
     */
    public final void resetInput() {
        pendingPosition = 0;
        isHornMode = false;
        View layout = keyboardLayout;
        if (layout != null && toolbarLayout != null) {
            layout.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the tooltip popup once and reuses it for every later seat.
     */
    public final void showTooltip(int uid, View anchor) {
        if (tooltipPopup == null) {
            tooltipPopup = new TooltipPopup(host.getActivity());
        }
        showTooltip(tooltipPopup, uid, anchor);
    }

    /** The seat's gift tooltip in popup (also version B's seat grid: ChatRoomFooterPanel.showMenu). */
    public static void showTooltip(TooltipPopup popup, int uid, View anchor) {
        // Dismissed before anything else, so a seat with no gift info leaves no stale tooltip on
        // screen.
        popup.dismiss();
        SeatGiftInfo info = RadioRoomPresenter.getInstance().getSeatInfo(uid);
        if (info == null || anchor == null || info.wholeSeat) {
            return;
        }
        try {
            popup.titleView.setText(info.gift.getName());
            popup.subtitleView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.a72), info.from.getNick()));
            popup.closeView.setTag(Integer.valueOf(info.from.getUid()));
            ImageLoader.getInstance().loadInto(info.from.getSummary().getAvatar(), popup.avatarView);
            // Any countdown left from a previous showing is cancelled, so only one timer updates
            // the popup.
            CountDownTimer countDownTimer = popup.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                popup.timer = null;
            }
            // The badge text is filled right away from the remaining milliseconds.
            // expireDateClient must be on the elapsedRealtime clock used here.
            popup.badgeView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.abc),
                    TimeFormatter.formatDuration(info.expireDateClient - SystemClock.elapsedRealtime())));
            TooltipCountdown countdown = new TooltipCountdown(popup, info.expireDateClient - SystemClock.elapsedRealtime());
            countdown.start();
            popup.timer = countdown;
            // An anchor with no width has not been laid out yet, so showing the popup waits for a
            // global layout pass.
            if (anchor.getWidth() <= 0) {
                anchor.getViewTreeObserver().addOnGlobalLayoutListener(new TooltipLayoutListener(popup, anchor));
            } else {
                popup.showAt(anchor);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Stops all panel activity: the settle animation, the pending tip, queued and scheduled
     * animations, the carousel, the rank view, the tooltip, the gift effects and the status bar's
     * pending hide.
     */
    public final void cleanup() {
        OverScroller activeScroller = scroller;
        if (activeScroller != null) {
            activeScroller.abortAnimation();
        }
        panelLayout.setVisibility(View.GONE);
        cancelPending();
        pendingQueue.clear();
        pendingCount = 0;
        // Both runnables are removed. Otherwise a delayRunnable already scheduled would post
        // processRunnable again after the queue was cleared.
        BackgroundRunner.remove(processRunnable);
        BackgroundRunner.remove(delayRunnable);
        bannerCarousel.stop();
        rankView.reset();
        TooltipPopup popup = tooltipPopup;
        if (popup != null) {
            popup.dismiss();
        }
        GiftPopupLayout effect = effectView;
        if (effect != null) {
            effect.setVisibility(View.GONE);
            effect.queue.clear();
            GiftPopupLayout.ItemHolder primary = effect.primaryHolder;
            if (primary != null) {
                primary.reset();
            }
            GiftPopupLayout.ItemHolder secondary = effect.secondaryHolder;
            if (secondary != null) {
                secondary.reset();
            }
        }
        // Removes pending messages with what == 1 from the status bar's hide handler.
        statusBarView.hideHandler.removeMessages(1);
    }

    @Override
    public void attachView(ViewGroup container) {
        this.rootView = container;
        slidingPanel = (RelativeLayout) container.findViewById(R.id.abv);
        bannerLayout = container.findViewById(R.id.a6_);
        contentFrame = (FrameLayout) container.findViewById(R.id.mk);
        panelLayout = (RelativeLayout) rootView.findViewById(R.id.abw);

        // The message adapter keeps its own views, and its recycler uses an ItemPresenter, a
        // SafeLinearLayoutManager and listeners for clicks, scrolling and touches.
        MessageAdapter messages = new MessageAdapter(host);
        messageAdapter = messages;
        RelativeLayout chatPanel = panelLayout;
        messages.headerTip = (TextView) chatPanel.findViewById(R.id.a7k);
        messages.headerTip.setOnClickListener(messages);
        messages.emptyView = (TextView) chatPanel.findViewById(R.id.am_);
        messages.emptyView.setText(RcApplication.getStringRes(R.string.f2));
        messages.emptyView.setOnClickListener(messages);
        messages.recycler = (RecyclerView) chatPanel.findViewById(R.id.a0u);
        messages.recycler.setVerticalFadingEdgeEnabled(true);
        messages.recycler.setFadingEdgeLength(60);
        messages.recycler.setHasFixedSize(true);
        messages.adapter = new ItemPresenter();
        RecyclerView recycler = messages.recycler;
        recycler.setLayoutManager(new SafeLinearLayoutManager(recycler.getContext()));
        messages.recycler.setHasFixedSize(true);
        messages.recycler.setAdapter(messages.adapter);
        messages.adapter.clickListener = new ItemCallback(messages, chatPanel);
        messages.recycler.addOnScrollListener(new ScrollListener(messages));
        messages.recycler.addOnItemTouchListener(new MessageTouchListener(messages));

        titleBar = (StyledTextView) panelLayout.findViewById(R.id.b1f);
        titleBar.setOnClickListener(this);
        titleText = (TextView) panelLayout.findViewById(R.id.aol);
        chatButton = panelLayout.findViewById(R.id.n0);
        chatButton.setOnClickListener(this);
        headerLayout = (RelativeLayout) panelLayout.findViewById(R.id.abx);
        subtitleText = (TextView) rootView.findViewById(R.id.b1g);
        titleBar.setText(RcApplication.getStringRes(R.string.a5q));
        onlineList = (BadgeListView) rootView.findViewById(R.id.aek);
        rankLabel = (TextView) rootView.findViewById(R.id.ame);
        rankLabel.setOnClickListener(this);
        modeIcon = (ImageView) rootView.findViewById(R.id.ye);
        modeIcon.setOnClickListener(this);
        modeIcon.setVisibility(View.GONE);
        quickSendIcon = (ImageView) rootView.findViewById(R.id.vq);
        quickSendIcon.setOnClickListener(this);
        micToggle = (ImageView) rootView.findViewById(R.id.uk);
        micToggle.setOnClickListener(this);
        menuIcon = (ImageView) rootView.findViewById(R.id.sy);
        menuIcon.setOnClickListener(this);
        ImageLoader.getInstance().loadInto(R.drawable.ru, menuIcon);
        // In the production environment the menu icon is hidden after its image is loaded.
        if (RcApplication.getInstance().isProductionEnv()) {
            menuIcon.setVisibility(View.GONE);
        }
        seatBadgeA = (CircleBorderImageView) panelLayout.findViewById(R.id.fd);
        bellIcon = (ImageView) panelLayout.findViewById(R.id.sq);
        countText = (TextView) panelLayout.findViewById(R.id.anx);
        seatBadgeB = (CircleBorderImageView) panelLayout.findViewById(R.id.fh);
        seatBadgeC = (CircleBorderImageView) panelLayout.findViewById(R.id.ff);
        shadowIconA = (ImageView) panelLayout.findViewById(R.id.fe);
        shadowIconB = (ImageView) panelLayout.findViewById(R.id.fi);
        shadowIconC = (ImageView) panelLayout.findViewById(R.id.fg);
        recordIcon = (ImageView) rootView.findViewById(R.id.yh);
        recordIcon.setOnClickListener(this);
        borderView = (RoundImageView) rootView.findViewById(R.id.ab2);
        borderView.setOnClickListener(this);
        borderView.setBorder(1.0f, Color.parseColor("#CDD0DE"));
        hintText = (TextView) rootView.findViewById(R.id.b18);
        ((ImageView) rootView.findViewById(R.id.yd)).setOnClickListener(this);
        micHint = rootView.findViewById(R.id.abp);
        micHint.setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.yg)).setOnClickListener(this);
        moreMenuView = rootView.findViewById(R.id.uj);
        moreMenuView.setVisibility(View.GONE);
        rootView.findViewById(R.id.tn);
        inputPrompt = (TextView) rootView.findViewById(R.id.ass);
        inputPrompt.setText(RcApplication.getStringRes(R.string.ae3));
        inputPrompt.setOnClickListener(this);
        overlayView = rootView.findViewById(R.id.a26);
        entryLayout = rootView.findViewById(R.id.a1s);
        entryLayout.setOnClickListener(this);
        // In right-to-left layouts the small and medium corner radii trade places, so the entry's
        // rounded shape is mirrored.
        boolean rtl = StringUtils.isRtlLayout();
        BackgroundDecorator glow = BackgroundDecorator.create(entryLayout);
        glow.setColorWithRadius(RcApplication.getAppValue(R.color.hu), 0.0f);
        int sm = Dimens.MARGIN_SMALL;
        int md = Dimens.MARGIN_MEDIUM;
        glow.setCornerRadii2(rtl ? sm : md, rtl ? md : sm, rtl ? sm : md, rtl ? md : sm);
        ((ImageView) rootView.findViewById(R.id.ya)).setOnClickListener(this);
        faceIcon = (ImageView) rootView.findViewById(R.id.yb);
        faceIcon.setOnClickListener(this);
        faceIcon.setVisibility(View.GONE);
        memberIcon = (ImageView) rootView.findViewById(R.id.ui);
        memberIcon.setOnClickListener(this);
        memberIcon.setVisibility(View.GONE);
        seatList = (RecyclerView) rootView.findViewById(R.id.afg);
        seatList.setHasFixedSize(true);
        // An existing seat adapter is kept, so seats set before this call are not lost.
        if (seatAdapter == null) {
            seatAdapter = new SeatAdapter(rootView.getContext());
        }
        seatAdapter.clickListener = this;
        seatList.setAdapter(seatAdapter);
        // The seat grid uses four columns.
        gridLayoutManager = new SpanGridLayoutManager(container.getContext(), 4);
        seatList.setLayoutManager(gridLayoutManager);
        rankView = (CircleProgressView3) rootView.findViewById(R.id.w6);
        rankView.setOnClickListener(this);
        rootView.findViewById(R.id.a27).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.adm)).setOnClickListener(this);
        keyboardLayout = (RelativeLayout) rootView.findViewById(R.id.acq);
        styledTextView = (StyledTextView) rootView.findViewById(R.id.aq9);
        sendButton = (ImageView) rootView.findViewById(R.id.yo);
        sendButton.setOnClickListener(this);
        // Starts disabled. The text watcher below turns it on once the field holds any text.
        sendButton.setEnabled(false);
        inputField = (EditText) rootView.findViewById(R.id.ld);
        inputField.setText(null);
        ArrayList spanFactories = new ArrayList();
        spanFactories.add(new SpanFactory());
        SpanEditableFactory editableFactory = new SpanEditableFactory(spanFactories);
        inputField.setEditableFactory(editableFactory);
        inputField.setOnKeyListener(new InputKeyListener(inputField));
        inputField.setHint(RcApplication.getStringRes(R.string.j9));
        inputField.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // The keyboard's send action does the same as tapping the send button and consumes the
        // event.
        inputField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendButton.callOnClick();
                return true;
            }
            return false;
        });
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button state comes from the length before limitLength trims the text to 2000
                // characters.
                int len = editable.length();
                sendButton.setEnabled(len > 0);
                StringUtils.limitLength(editable, 2000);
            }
        });
        actionIcon = (ImageView) rootView.findViewById(R.id.yf);
        actionIcon.setOnClickListener(this);
        toolbarLayout = (LinearLayout) rootView.findViewById(R.id.a3t);
        bannerCarousel = (BannerView) rootView.findViewById(R.id.ed);
        bannerCarousel.setAspectRatio(0.8181818f);
        BannerView carousel = bannerCarousel;
        FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) carousel.indicator.getLayoutParams();
        indicatorParams.bottomMargin = Dimens.dp(0.0F);
        carousel.indicator.setLayoutParams(indicatorParams);
        bannerAdapter = new BannerAdapter();
        bannerCarousel.setAdapter(bannerAdapter);
        // Banner taps do nothing in the production environment. A ProgressInfo item, which prepare
        // puts at the head, opens a web page. Every other item is opened as a BannerItem.
        bannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (RcApplication.getInstance().isProductionEnv()) {
                return;
            }
            Object item = bannerAdapter.getItem(position);
            if (item instanceof ProgressInfo) {
                Bundle args = new Bundle();
                args.putString("base_webview_url", UrlConfig.bannerWebUrl);
                args.putFloat("height_width_ration", 1.2413334f);
                DialogManager.getInstance().showWebPage(args);
            } else {
                JumpUtils.openBanner(host.getActivity(), (BannerItem) item);
                ReportManager.noop();
            }
            Analytics.AnalyticsEvent event = EventBuilder.create("app_banner_click", "banner_position", "房间内");
            // banner_order is 1-based, so position 0 is reported as "1".
            event.put("banner_order", String.valueOf(position + 1));
            event.report();
            Analytics.flush();
        });
        // The listener is never removed. It runs on every layout but acts only when the header
        // height changes.
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = headerLayout.getMeasuredHeight();
                // On a new height, offsetPanel(h) adds h to the margin and clamps it to h, which
                // puts the panel at the new limit. For example, margin 0 with a new height of 240
                // gives margin 240.
                if (h > 0 && h != panelHeight) {
                    panelHeight = h;
                    offsetPanel(h);
                }
            }
        });
        // Dragging from the top of the message list slides the panel open or closed
        messageAdapter.recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Whether the current gesture began in the drag zone, and the last raw Y used to
            // compute each move delta.
            private boolean dragging = false;
            private float lastRawY = 0.0f;

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    lastRawY = event.getRawY();
                    // A drag starts only while the banner layout is visible and the touch-down is
                    // inside the top TOUCH_ZONE_HEIGHT pixels of the list.
                    dragging = bannerLayout.getVisibility() == View.VISIBLE
                            && event.getY() <= TOUCH_ZONE_HEIGHT;
                    return;
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    if (dragging) {
                        // Raw screen coordinates are used because the list moves with the panel,
                        // so view-relative Y would distort the delta.
                        offsetPanel((int) (event.getRawY() - lastRawY));
                        lastRawY = event.getRawY();
                    }
                    return;
                }
                // Only a gesture's end, up or cancel, reaches the settle logic below.
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    return;
                }
                if (dragging) {
                    try {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) slidingPanel.getLayoutParams();
                        int margin = lp.topMargin;
                        int target = panelHeight;
                        String label = "公屏展开";

                        // Settles only when the panel was left between its two ends. A panel
                        // exactly at 0 or at panelHeight just refreshes.
                        if (target > 0 && (margin != target && margin != 0)) {
                            // Snaps to the nearer end. For example, with panelHeight 300, a margin
                            // of 120 is below 150 and settles at 0, while 200 settles at 300.
                            if (margin < target / 2) {
                                target = 0;
                            }
                            // An existing scroller has its running animation aborted and is then
                            // reused. Otherwise it is created once, with a quintic ease-out
                            // interpolator.
                            if (scroller != null) {
                                scroller.abortAnimation();
                            } else {
                                scroller = new OverScroller(slidingPanel.getContext(), new QuinticEaseOutInterpolator());
                            }
                            scroller.forceFinished(false);
                            // Scrolls the top margin from its current value to the target in 350
                            // ms, and scrollRunnable applies each frame.
                            scroller.startScroll(0, margin, 0, target - margin, 350);
                            ViewCompat.postOnAnimation(slidingPanel, scrollRunnable);
                            if (micState.getGameType() == 10) {
                                // For game type 10 the label switches to the second string when
                                // the settle target is a nonzero margin.
                                if (target > 0) {
                                    label = "公屏缩略";
                                }
                                Map map = new ArrayMap<>();
                                try {
                                    map.put("button", label);
                                } catch (Exception e) {
                                    // ignored
                                }
                                new JSONObject(map);
                                String prefix = ReportManager.appName;
                                ReportManager.started.get();
                            }
                        } else {
                            if (micState.getGameType() == 10) {
                                // Here the label depends on the current margin, because no
                                // animation changes it.
                                if (margin > 0) {
                                    label = "公屏缩略";
                                }
                                Map map = new ArrayMap<>();
                                try {
                                    map.put("button", label);
                                } catch (Exception e) {
                                    // ignored
                                }
                                new JSONObject(map);
                                String prefix = ReportManager.appName;
                                ReportManager.started.get();
                            }
                            messageAdapter.refreshState(false);
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                }
                // Cleared at the end of every gesture, so the next gesture must pass the zone test
                // again.
                dragging = false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                // Runs the same zone test on touch-down. Returning true takes the gesture from the
                // list's children and sends the following events to onTouchEvent, which is why
                // lastRawY is recorded here too.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastRawY = event.getRawY();
                    dragging = bannerLayout.getVisibility() == View.VISIBLE
                            && event.getY() <= TOUCH_ZONE_HEIGHT;
                }
                return dragging;
            }
        });

        try {
            // FloatingAnimator and ContainerHolder are built on the activity's content frame. If
            // that lookup throws, both fields stay null.
            FrameLayout content = (FrameLayout) host.getActivity().getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            floatingAnimator = new FloatingAnimator(content);
            containerHolder = new ContainerHolder(content);
        } catch (Exception e) {
            // ignored
        }

        // DelayedCheckTask runs 3 seconds after binding.
        actionIcon.postDelayed(new DelayedCheckTask(this), 3000L);
        statusBarView = (StatusBarView) rootView.findViewById(R.id.a4r);
    }

    @Override
    public void onRoomEvent(RoomEvent event) {
    }

    /**
     * Shows an image over the loading view of a bound seat. It chooses tags[position] and falls
     * back to tags[0] when position is out of range. For example, with 3 tags and position 5,
     * tags[0] is shown.
     */
    public final void bindSeatItem(int seatIndex, ActionMessage effect, int position) {
        SeatAdapter adapter = seatAdapter;
        SeatAdapter.SeatViewHolder holder;
        try {
            holder = (SeatAdapter.SeatViewHolder) adapter.boundHolders.get(seatIndex);
            // The instanceof test also fails for null, so seats that are not bound are skipped
            // without error.
            if (!(holder instanceof SeatAdapter.SeatViewHolder)) {
                return;
            }
            holder.resetLoadingView();
        } catch (Exception e) {
            Logger4.error("BZD", e);
            return;
        }
        RatioImageView overlay = holder.seatLoadingView;
        // The loading view has already been reset, so a null effect simply leaves the seat clear.
        if (effect == null) {
            return;
        }
        try {
            List<String> faces = effect.tags;
            if (faces != null && !faces.isEmpty()) {
                String head = effect.tags.get(0);
                String url = position < effect.tags.size() ? effect.tags.get(position) : head;
                // An empty URL leaves the overlay hidden.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                overlay.setVisibility(View.VISIBLE);
                overlay.setListener(new ImageFetchCallback(adapter, holder, effect, position, holder, seatIndex));
                overlay.setImage(url, null);
            }
        } catch (Exception e) {
            Logger4.error("BZD", e);
        }
    }

    @Override
    public void destroy() {
        // Set before anything else, so runnables already posted stop at their first check.
        isDestroyed = true;
        // The panel's root is detached from its parent if it still has one.
        ViewParent parent = rootView.getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.removeView(rootView);
        }
        cleanup();
        MessageListener listener = MessageListener.getInstance();
        // Unregisters this panel from the message listener, so no more messages are delivered
        // after destroy.
        listener.removeListener(this);
    }

    @Override
    public void showAction(int level, AccountState sender, AccountState target, RoomStatus status) {
        if (status.type == 4) {
            pendingQueue.add(new PendingMessage(target, status));
        } else {
            // Any category except 1 plays the popup effect. EntryBuildTask is posted while the
            // popup's lock is held.
            if (status.getCategory() != 1) {
                ensureEffectView();
                GiftPopupLayout popup = effectView;
                synchronized (popup) {
                    popup.setVisibility(View.VISIBLE);
                    EntryBuildTask task = new EntryBuildTask(popup, sender, target, status);
                    BackgroundRunner.post(task);
                }
            }

            // Messages with text content, or with flag 3, get no floating animation and return
            // before any processing is posted.
            if (!TextUtils.isEmpty(status.getContent()) || status.flag == 3) {
                return;
            }
            pendingQueue.add(new PendingMessage(target, status));
        }
        if (isDestroyed) {
            return;
        }
        // One processing run is posted for each action, and each run removes at most one queued
        // item.
        BackgroundRunner.handler.post(processRunnable);
    }

    @Override
    public final void onMessages(ArrayList list, boolean refresh) {
        if (host.isAdded()) {
            int count = unreadCount;
            unreadCount = list.size() + count;
            panelLayout.post(new RefreshTask(this));
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        RoomFragment roomHost = host;
        switch (id) {
            case R.id.n0: {
                // The chat button stays selected while the dialog is open. On dismiss it is
                // deselected, and a room refresh is submitted 500 ms later.
                chatButton.setSelected(true);
                DialogManager dm = DialogManager.getInstance();
                DialogInterface.OnDismissListener onDismiss = dialogInterface -> {
                    chatButton.setSelected(false);
                    chatButton.postDelayed(() -> DownloadExecutors.getInstance().submit(new RoomRefreshTask(this)), 500L);
                };
                FragmentActivity activity = dm.getActivity();
                if (dm.isActivityGone()) {
                    break;
                }
                // As with the other tracked dialogs, an earlier instance is dismissed and
                // forgotten before the new one is shown.
                BaseDialogFragment old = dm.chatDialog;
                if (old != null) {
                    old.dismissAllowingStateLoss();
                    dm.chatDialog = null;
                }
                ChatDialog dialog = new ChatDialog();
                dm.chatDialog = dialog;
                dialog.dismissListener = onDismiss;
                dialog.show(activity.getSupportFragmentManager(), "chat");
                break;
            }
            case R.id.sp: {
                DialogManager dm = DialogManager.getInstance();
                FragmentActivity activity = dm.getActivity();
                if (dm.isActivityGone()) {
                    break;
                }
                BaseDialogFragment old = dm.ruleDialog;
                if (old != null) {
                    old.dismissAllowingStateLoss();
                    dm.ruleDialog = null;
                }
                (dm.ruleDialog = new ActivityRuleDialog()).show(activity.getSupportFragmentManager(), "act_rule");
                break;
            }
            case R.id.sy: {
                FragmentActivity activity = roomHost.getActivity();
                if (roomHost.isActive()) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    new ExtraMenuDialog().show(supportFragmentManager, "");
                }
                Analytics.flush();
                break;
            }
            case R.id.ui:
                DialogManager.getInstance().showMemberSheet();
                break;
            case R.id.uk: {
                // The tag holds the drawable resource of the mic icon's current state. That value
                // decides whether this tap shows a toast, mutes the mic or unmutes it.
                Object tag = view.getTag();
                if (tag != null && tag instanceof Integer) {
                    int resId = (Integer) tag;
                    if (resId == R.drawable.w6) {
                        String mute = RcApplication.getStringRes(R.string.y9);
                        roomHost.showToast(mute);
                        return;
                    }
                    // Muting stops local audio and reports mute value 0 for the caller's seat.
                    // Unmuting reverses both and reports 1.
                    if (resId == R.drawable.hq) {
                        AudioEngineManager.getInstance().muteLocalAudio(true);
                        PackedMath.setSeatMute(RcApplication.getInstance().getUid(), 0);
                    } else if (resId == R.drawable.a53) {
                        AudioEngineManager.getInstance().muteLocalAudio(false);
                        PackedMath.setSeatMute(RcApplication.getInstance().getUid(), 1);
                    }
                }
                return;
            }
            case R.id.vq: {
                // Quick seat request. It does nothing until seats have been set on the adapter. It
                // then asks for any seat (-1), or opens the ban dialog when the mic mode is not 0
                // and the caller is not seated.
                if (seatAdapter.seats == null) {
                    return;
                }
                AccountState self = RadioRoomPresenter.getSelfInfo();
                ChatRoom room = RadioRoomPresenter.getInstance().getRoomInfo();
                if (room == null) {
                    return;
                }
                ReportManager.noop();
                if (room.getMicMode() != 0 && (self == null || !self.isOnSeat())) {
                    roomHost.showBanDialog(-1, -1, 0);
                } else {
                    PackedMath.requestSeat(RcApplication.getInstance().getUid(), -1, 0, 0);
                }
                return;
            }
            case R.id.w6: {
                // Resends the last gift selection. With multiple selection and more than one
                // target, one batch call is made; otherwise each target is sent one at a time. An
                // empty target list sends nothing.
                rankView.markClicked();
                RoomFragment fragment = roomHost;
                DialogManager controller = fragment.roomController;
                if (controller != null) {
                    GiftSelection selection = fragment.giftSelection;
                    if (selection != null) {
                        GiftPanelDialog giftPanel = controller.popupWindow;
                        if (giftPanel != null) {
                            ArrayList targets = selection.targets;
                            if (targets.isEmpty()) {
                                break;
                            }
                            if (selection.multiple && targets.size() > 1) {
                                giftPanel.sendGifts(targets, selection.gift, selection.source, selection.extra);
                                break;
                            }
                            Iterator iterator = targets.iterator();
                            while (iterator.hasNext()) {
                                giftPanel.sendGift((AccountState) iterator.next(), selection.gift, null, selection.source, selection.extra);
                            }
                        }
                    }
                }
                break;
            }
            case R.id.ya: {
                RoomFragment fragment = roomHost;
                ChatRoom room = fragment.presenter.getRoomInfo();
                if (room != null) {
                    DialogManager controller = fragment.roomController;
                    String name = room.getName();
                    if (controller.getActivity() != null && controller.noticePopup == null) {
                        controller.noticePopup = new TextPopup(controller.getActivity());
                    }
                    TextPopup popup = (TextPopup) controller.noticePopup;
                    try {
                        // Shows the room name, or a default string when the name is empty, in a
                        // popup placed 15dp below the tapped view.
                        popup.textView.setText(TextUtils.isEmpty(name) ? RcApplication.getStringRes(R.string.a51) : name);
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        int y = location[1] + view.getMeasuredHeight() + Dimens.dp(15.0F);
                        popup.showAtLocation(JumpUtils.currentActivity().getWindow().getDecorView(), Gravity.TOP, 0, y);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ReportManager.noop();
                break;
            }
            case R.id.yb: {
                // The new follow state is the inverse of the button's current selected state.
                boolean newState = !view.isSelected();
                RoomFragment fragment = roomHost;
                fragment.presenter.setFollowState(newState);
                ReportManager.noop();
                break;
            }
            case R.id.yd: {
                RoomFragment fragment = roomHost;
                if (fragment.isAdded()) {
                    fragment.roomController.showComingSoon();
                }
                ReportManager.noop();
                break;
            }
            case R.id.ye: {
                RoomFragment fragment = roomHost;
                DialogManager controller = fragment.roomController;
                if (!controller.isActivityGone()) {
                    controller.prepareFaceDialog();
                    if (controller.faceDialog == null) {
                        Bundle bundle = new Bundle();
                        FaceDialog dialog = new FaceDialog();
                        bundle.putInt("face_type", 0);
                        dialog.setArguments(bundle);
                        controller.faceDialog = dialog;
                        dialog.listener = fragment;
                    }
                    controller.faceDialog.show(((AppCompatActivity) controller.getActivity()).getSupportFragmentManager(), "");
                }
                return;
            }
            case R.id.yf:
                ReportManager.noop();
                roomHost.openBottomPanel(0);
                Analytics.flush();
                break;
            case R.id.yg: {
                ReportManager.noop();
                RoomFragment fragment = roomHost;
                DialogManager controller = fragment.roomController;
                FragmentActivity activity = (AppCompatActivity) controller.getActivity();
                if (!controller.isActivityGone()) {
                    if (!controller.isActivityGone()) {
                        BaseDialogFragment old = controller.modeSheet;
                        if (old != null) {
                            old.dismiss();
                        }
                        controller.modeSheet = null;
                    }
                    if (activity != null) {
                        (controller.modeSheet = new ActionMenuDialog()).show(activity.getSupportFragmentManager(), "more");
                    }
                }
                if (moreMenuView.getVisibility() == View.VISIBLE) {
                    moreMenuView.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.yh: {
                RoomFragment fragment = roomHost;
                fragment.roomController.showRadioSheet(fragment.getView());
                ReportManager.noop();
                break;
            }
            case R.id.yo: {
                Editable text = inputField.getText();
                // In horn mode the text is posted to the horn action with the room id. The
                // canSendMessage check of normal sending is not applied to this path.
                if (isHornMode) {
                    int rid = RadioRoomPresenter.getInstance().getRoomId();
                    String content = text.toString();
                    HashMap<String, Object> params = ApiParams.buildActionParams("Action/Noble.sendHorn");
                    params.put("rid", rid);
                    params.put("content", content);
                    HttpClient.post(params, new BooleanCallback());
                } else {
                    if (!RadioRoomPresenter.getInstance().canSendMessage()) {
                        return;
                    }
                    ReportManager.noop();
                    UserInfo2[] spans = text.getSpans(0, text.length(), UserInfo2.class);
                    int pendingPos = pendingPosition;
                    // Chooses the message type: "4" when a reply position is set, "1" when the
                    // text holds mention spans, otherwise "0". Spans are passed as a list only
                    // when present.
                    if (pendingPos > 0) {
                        if (spans != null && spans.length > 0) {
                            RadioRoomPresenter.getInstance().scheduleUserUpdate(pendingPos, inputField.getText().toString(), "4", new ArrayList<>(Arrays.asList(spans)));
                        } else {
                            RadioRoomPresenter.getInstance().scheduleUserUpdate(pendingPos, inputField.getText().toString(), "4", null);
                        }
                    } else if (spans != null && spans.length > 0) {
                        RadioRoomPresenter.getInstance().scheduleUserUpdate(0, inputField.getText().toString(), "1", new ArrayList<>(Arrays.asList(spans)));
                    } else {
                        RadioRoomPresenter sender = RadioRoomPresenter.getInstance();
                        String content = inputField.getText().toString();
                        sender.scheduleUserUpdate(0, content, "0", null);
                    }
                }
                // After either path, input state and text are cleared and the keyboard is hidden.
                pendingPosition = 0;
                isHornMode = false;
                inputField.setText("");
                KeyboardUtils.hideKeyboard(inputField);
                resetInput();
                break;
            }
            case R.id.a1s:
            case R.id.ab2: {
                RoomFragment fragment = roomHost;
                ChatRoom room = fragment.presenter.getRoomInfo();
                if (room != null) {
                    // Both the entry layout and the bordered image open the music room for the
                    // current room id.
                    Intent intent = new Intent(fragment.getActivity(), MusicRoomActivity.class);
                    intent.putExtra("extra_room_id", room.getId());
                    fragment.getActivity().startActivity(intent);
                }
                break;
            }
            case R.id.a27:
            case R.id.adm: {
                RoomFragment fragment = roomHost;
                DialogManager controller = fragment.roomController;
                if (!controller.isActivityGone()) {
                    controller.prepareTabbedDialog();
                    // The tabbed dialog is created once with type 1 and reused. The title bar's
                    // case creates it with type 0, so the first click to create it decides its
                    // type.
                    if (controller.getActivity() != null && controller.typeFragment == null) {
                        controller.typeFragment = new TabbedDialogFragment();
                        Bundle bundle = BundleUtils.ofInt("type", 1);
                        controller.typeFragment.setArguments(bundle);
                    }
                    BaseDialogFragment dialog = controller.typeFragment;
                    if (dialog != null) {
                        dialog.show(((AppCompatActivity) controller.getActivity()).getSupportFragmentManager(), "");
                    }
                }
                ReportManager.noop();
                break;
            }
            case R.id.abp: {
                DialogManager.getInstance().showGatherSheet();
                int enabled = RadioRoomPresenter.getInstance().getCallConfig().status;
                ReportManager.noop();
                break;
            }
            case R.id.ame:
                DialogManager.getInstance().showTypeSheet(0);
                return;
            case R.id.anv: {
                AccountState self = RadioRoomPresenter.getSelfInfo();
                // Only managers see the tip popup, which is created once and shown at the top
                // center.
                if (self != null && self.isManager()) {
                    if (popupWindowHolder == null) {
                        popupWindowHolder = new TipPopup(roomHost.getActivity());
                    }
                    TipPopup tip = popupWindowHolder;
                    tip.popupWindow.showAtLocation(tip.activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Dimens.TOP_OFFSET);
                }
                break;
            }
            case R.id.ass: {
                if (!RadioRoomPresenter.getInstance().canSendMessage()) {
                    return;
                }
                // Opens the keyboard row and clears any reply position. The visibility is set
                // again after 180 ms, together with the focus request.
                KeyboardUtils.showKeyboard(inputField);
                keyboardLayout.setVisibility(View.VISIBLE);
                toolbarLayout.setVisibility(View.GONE);
                pendingPosition = 0;
                toolbarLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyboardLayout.setVisibility(View.VISIBLE);
                        toolbarLayout.setVisibility(View.GONE);
                        inputField.requestFocus();
                    }
                }, 180L);
                break;
            }
            case R.id.b1f: {
                RoomFragment fragment = roomHost;
                DialogManager controller = fragment.roomController;
                if (!controller.isActivityGone()) {
                    controller.prepareTabbedDialog();
                    if (controller.getActivity() != null && controller.typeFragment == null) {
                        controller.typeFragment = new TabbedDialogFragment();
                        Bundle bundle = BundleUtils.ofInt("type", 0);
                        controller.typeFragment.setArguments(bundle);
                    }
                    BaseDialogFragment dialog = controller.typeFragment;
                    if (dialog != null) {
                        dialog.show(((AppCompatActivity) controller.getActivity()).getSupportFragmentManager(), "");
                    }
                }
                ReportManager.noop();
                break;
            }
            case R.id.b1g:
                DialogManager.getInstance().showWallet();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Refreshes only while the panel is visible.
        if (panelLayout.getVisibility() == View.VISIBLE) {
            DownloadExecutors.getInstance().submit(new ResetFlagTask());
            DownloadExecutors.getInstance().submit(new RoomRefreshTask(this));
        }
    }

    @Override
    public void onStop() {
    }

    /** The room shown (RoomFragment's presenter is this panel: the room title's notice and the music room read it). */
    public final ChatRoom getRoomInfo() {
        return RadioRoomPresenter.getInstance().getRoomInfo();
    }

    /** The follow button (yb): the room is added to or removed from my favourites. */
    public final void setFollowState(boolean follow) {
        RadioRoomPresenter.getInstance().setFavorite(follow);
    }

    @Override
    public void release() {
        // Restarts the banner carousel that cleanup stopped.
        bannerCarousel.start();
    }

    @Override
    public void applyStyle(GameHolder gameHolder) {
    }

    @Override
    public void prepare() {
        BannerAdapter adapter = bannerAdapter;
        ProgressInfo info = RadioRoomPresenter.getInstance().getMicrophoneState();
        List<Object> list = adapter.getItems();
        int size = list.size();
        // An existing head item is removed when the status becomes 3 or the stage reaches 13.
        if (size > 0 && list.get(0) instanceof ProgressInfo) {
            if (info.status == 3 || info.stage == 13) {
                list.remove(0);
            }
        } else if (info.stage != 13) {
            int status = info.status;
            // With no head item, one is added at position 0 for status 0, 1 or 2, unless the stage
            // is 13.
            if (status == 0 || status == 1 || status == 2) {
                list.add(0, info);
            }
        }
        adapter.notifyDataSetChanged();
        // The carousel is hidden whenever the list ends up empty.
        bannerCarousel.setVisibility(bannerAdapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
        refreshActivityBanner();
    }

    /**
     * Queue entry that pairs an account with its action. showAction stores its target argument in
     * the sender field.
     */
    public static final class PendingMessage {
        public final AccountState sender;
        public final RoomStatus message;

        public PendingMessage(AccountState sender, RoomStatus message) {
            this.sender = sender;
            this.message = message;
        }
    }

    // Room header views that RadioRoomPresenter fills (topic, apply count, room id, mic panel,
    // lucky-gift reward tip); RoomFragment binds them after attachView.
    public TextView topicView;
    public TextView applyCountView;
    public TextView roomIdView;
    public View micPanel;
    public widget.RewardTipView rewardTip;
    public TextView countersView;
    public TextView rechargeEntry;

    /**
     * Looks up the room header views by id. A view that is not under root leaves its field null.
     */
    public final void bindRoomViews(View root) {
        topicView = root.findViewById(R.id.rooma_topic);
        applyCountView = root.findViewById(R.id.rooma_apply_count);
        roomIdView = root.findViewById(R.id.rooma_room_id);
        micPanel = root.findViewById(R.id.rooma_mic_panel);
        rewardTip = root.findViewById(R.id.rooma_reward_tip);
        countersView = root.findViewById(R.id.rooma_counters);
        rechargeEntry = root.findViewById(R.id.rooma_recharge);
    }
}
