/*
 * Holds the process-wide state of the one voice chat room the user is in and drives that room's
 * screen. The state covers joining and leaving the room, the eight seats and the mic queue, the
 * chat history, gifts, notices and the voice channel. Room events arrive through the listener
 * overrides; most chat lines are built on workHandler's thread, and most screen updates go to
 * mainHandler as numbered Messages that handleMessage draws into the bound view. The usual order
 * is attach (store the room, start RoomActivity), setView (bind the screen, joinRoom), onJoined
 * (online, guide ticks) and leaveRoom (reset everything). joinRadio and leaveRadio run on a
 * background runner and lock on the joined flag, so a join and a leave do not overlap.
 */
package app.radio;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.RcApplication;
import app.common.ReadTracker;

import com.google.gson.Gson;
import com.ysl.talk.R;

import events.RoomEventSource;

import app.room.game.GameToolPresenter;
import app.room.game.MusicPresenter;

import app.widget4.GestureToggleView;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import app.gift.LiveRoomPanel;

import bpb.RoomFragment;

import app.rank.SeatAdapter;

import ui.RoomActivity;

import unnamed.ActionMessage;
import unnamed.ActivityInfo;
import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.BackgroundRunner;
import unnamed.BannerInfo;
import unnamed.BaseDialogFragment;
import unnamed.BasePopupDialog;
import unnamed.FragmentBase;
import unnamed.BoundedList;
import unnamed.CallConfig;
import unnamed.CallConfigTask;
import unnamed.CenteredImageSpan;
import unnamed.MessageAdapter;
import unnamed.ChatMessage;
import unnamed.ChatPrefs;
import unnamed.ChatRoom;
import unnamed.ContainerHolder;
import unnamed.MessageDispatcher;
import unnamed.DialogManager;
import unnamed.Dimens;
import unnamed.EnqueueNoticeTask;
import unnamed.EventBus;
import unnamed.FavoriteChangedTask;
import unnamed.GameHolder;
import unnamed.GameRoomSource;
import unnamed.GiftEvent;
import unnamed.RoomStatus;
import unnamed.GroupListener;
import unnamed.GroupManager;
import unnamed.MessageListener;
import unnamed.ImageLoader;
import unnamed.ImageSpanHelper;
import unnamed.JoinRoomTask;
import unnamed.JumpUtils;
import unnamed.LeaveRoomTask;
import unnamed.Logger;
import unnamed.PrizeBean;
import unnamed.MainThreadExecutor;
import unnamed.MarqueeView2;
import unnamed.MentionUser;
import unnamed.ProgressInfo;
import unnamed.PackedMath;
import unnamed.PinDialog;
import unnamed.PrefsConfig;
import unnamed.QttEngineHolder;
import unnamed.QttRtcEngine;
import unnamed.RechargeInfo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RoomData;
import unnamed.RoomStore;
import unnamed.AudioModeResetTask;
import unnamed.SeatGiftInfo;
import unnamed.RoomNotice;
import unnamed.RoomPopupDialog;
import unnamed.AccountState;
import unnamed.KoomContext;
import unnamed.RtcEngineHolder;
import unnamed.SaveRoomTask;
import unnamed.SeatFlash;
import unnamed.SeatRank;
import unnamed.SeatInfo;
import unnamed.SeatModeTask;
import unnamed.SeatTimer;
import unnamed.SeatUserTask;
import unnamed.SendChatTask;
import unnamed.SessionCloser;
import unnamed.SmileParser;
import unnamed.StreamConfig;
import unnamed.StreamRefreshBlock;
import unnamed.StreamService;
import unnamed.SvgaAnim;
import unnamed.SvgaPositionRunnable;
import unnamed.HtmlCompat;
import unnamed.TimeFormatter;
import unnamed.TopBannerTask;
import unnamed.UserCache;
import unnamed.ViewHelpers;
import unnamed.AudioEngineManager;
import unnamed.DefaultListPopulator;

import app.im.UserInfo2;

import app.bottle.RoomManager;
import app.bottle.StringUtils;

import app.gift.ui.BadgeListView;
import app.gift.ui.CarAnimView;
import app.gift.ui.NoticeBanner;
import widget.RewardTipView;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

public final class RadioRoomPresenter implements GroupListener, RtcEngineHolder.Callback, Handler.Callback, EventBus.EventSubscriber, RoomEventSource.Listener {
    public static final ArrayList EMPTY_LIST = new ArrayList<>();
    /**
     * Width and height in pixels (19.33dp) used for every inline gift, notice and firework icon
     * span built here, so icons sit at the size of the chat text.
     */
    public static final int emojiSize = Dimens.dp(19.33F);
    /**
     * Set to true by attach; nothing in this class sets it back to false.
     */
    public static boolean started = false;
    /**
     * Last state passed to onRoomStateChanged. A change posts 1275, state 1 adds a chat line, and
     * leaveRoom resets it to 0.
     */
    public int roomState;
    /** The room's join rule above open join: 0 anyone, 1 by approval, 2 no one (its join_vip_type 1 to 3). */
    public int joinLevel;
    /**
     * Lucky bag from onBagUpdate. It is created only when bagNum is above 0, stays null otherwise,
     * and is cleared by leaveRoom.
     */
    public PrizeBean luckyBag;
    /**
     * Uids of newcomers whose delayed greeting (workHandler message 5) is still waiting.
     * onUserEnter creates the set lazily, onUserLeave and message 5 remove uids, and leaveRoom
     * sets it to null.
     */
    public HashSet pendingInvites;
    /**
     * Number of tickTask runs since the ticks were started. tickTask stops rescheduling once this
     * reaches 5, resumeTickTask checks it, and leaveRoom resets it to 0.
     */
    public int tickCount;
    /**
     * The bound room screen, null while none is bound. handleMessage drops every message while it
     * is null, and the code casts it to RoomFragment or FragmentBase wherever it draws.
     */
    public KoomContext view;
    /**
     * Current room data. leaveRoom replaces it with an empty RoomData rather than null, and
     * ensureRoom and getRoom create one when it is missing.
     */
    public RoomData room;
    /** Version B's field (unnamed.ProfileDialog, AppContext2.ownerUid): the room owner's uid, 0 outside a room. */
    public int ownerUid;
    /**
     * True from setView until detachView or leaveRoom. sendToMain and most posts to mainHandler
     * are skipped while it is false, so nothing is drawn into a screen that has gone.
     */
    public boolean attached;
    /**
     * Online count from onOnlineUsers. The first guide tick shows the share guide only while it is
     * under 5, and onJoined stores it (at least 1) as the room's online count.
     */
    public int memberCount;
    /**
     * Room password. rejoinRoom passes it to JoinRoomTask, and onJoined stores it per room when it
     * is not empty.
     */
    public String password;
    /**
     * Top users from onRankInfo. Handler case 1266 shows the avatars of the first three, and
     * leaveRoom empties the list.
     */
    public ArrayList<AccountState> rankUsers;
    public int popularity;
    public int bossLevel;
    /**
     * PK seat ranks from onPkSeats. Handler case 1269 picks the PK layout from its size,
     * getCharmList converts it, and leaveRoom sets it to null.
     */
    public ArrayList seatList;
    /**
     * The eight seats in seat order, null for a free seat. onSeatsChanged rewrites every entry
     * each time, and leaveRoom clears them all.
     */
    public final AccountState[] seats = new AccountState[8];
    /**
     * Seated users with a uid above 0, keyed by uid. onVolumeChanged uses it to tell seat users'
     * volumes from others', and updateVoiceState uses it to decide whether voice stays joined.
     */
    public final SparseArray<AccountState> userById = new SparseArray<>();
    /**
     * State of each seat, in step with seats. A non-zero value counts as locked in isSeatLocked,
     * and a free seat gets 0.
     */
    public final int[] seatStates = new int[8];
    public final ArrayList onlineUsers = new ArrayList<>();
    /**
     * True while the voice channel is joined. joinRadio and leaveRadio both synchronize on this
     * object, and leaveRadio's getAndSet makes a second leave do nothing.
     */
    public final AtomicBoolean joined = new AtomicBoolean(false);
    /**
     * Room type from the server detail. onRoomInfo calls switchGame only when this is not 1.
     */
    public int roomType = 0;
    /**
     * True until onJoined. onDisconnected, onKicked, onJoinFailed and leaveRoom set it back to
     * true, and isAttached returns its negation.
     */
    public boolean offline = true;
    /**
     * Automatic rejoin attempts after a disconnect. onDisconnected rejoins while it is below 3 and
     * shows the error afterwards; onJoined, leaveRoom and the default join-error case reset it to
     * 0.
     */
    public int retryCount = 0;
    /**
     * Holds the 1239 join-error message when it cannot be sent to a screen. onKicked and
     * onJoinFailed clear it first, so only the newest error is kept; onDisconnected and leaveRoom
     * empty it.
     */
    public final LinkedList pendingMessages = new LinkedList<>();
    /**
     * Handler for the room's current game mode. switchGame replaces it when the type changes, and
     * leaveRoom destroys it and installs a fresh GameToolPresenter.
     */
    public GameHolder gameHolder = new GameToolPresenter();
    /**
     * Wanted mute state for remote audio, stored by applyMicState even while voice is not joined.
     * Message 1 and joinRadio apply it again on the next join.
     */
    public boolean muted = false;
    /**
     * Value of muted when the first voice-pause job arrived. Message 3 restores it once the last
     * job has ended.
     */
    public boolean prevMuted = false;
    /**
     * Seat display mode from onSeatGiftInfos or onPkSeats. Mode 1 shows the coin text on seats;
     * leaveRoom resets it to 1.
     */
    public int displayMode = 1;
    public String roomTitle = "";
    /**
     * Chat mode from onChatModeChanged. While it is not 0, canSendMessage lets only managers send.
     */
    public int menuType = 0;
    /**
     * Seat gift ranks keyed by uid, replaced as a whole by onSeatGiftInfos. Handler cases 1237 and
     * 1292 read them.
     */
    public final SparseArray<SeatRank> seatInfos = new SparseArray<>();
    /**
     * Jobs that asked to pause voice through pauseVoice. The list is synchronized because
     * joinRadio reads it on a background thread while workHandler changes it; voice is not joined
     * while it holds any job.
     */
    public final List<Object> pendingJobs = Collections.synchronizedList(new ArrayList<>());
    /**
     * Uids reported in the latest volume callback. onVolumeChanged uses it to find users who
     * stopped talking.
     */
    public final HashSet speakingUids = new HashSet<>();
    /**
     * SeatGiftInfo for each receiving uid from onMembersChanged. getSeatInfo and getCacheItem read
     * it.
     */
    public final SparseArray<SeatGiftInfo> roomMembers = new SparseArray<>();
    /**
     * Users in the mic queue whose uid is above 0, rebuilt by onQueueChanged.
     */
    public final ArrayList onMicUsers = new ArrayList<>();
    /**
     * One state per queue slot, empty slots included, so its index is the slot position.
     * onMicUsers, by contrast, skips empty slots.
     */
    public final ArrayList statusList = new ArrayList<>();
    /** Set when the user collects from a room notice. */
    public boolean collectUpdated;
    /**
     * Ids matched against a rich notice's whiteList in onRichNotice. onJoined requests
     * user.getWhiteList with MemberListCallback.
     */
    public final ArrayList whiteList = new ArrayList<>();
    /**
     * Call settings from onCallConfig. leaveRoom sets every field back to the defaults used there.
     */
    public final CallConfig callConfig = new CallConfig();
    public final ActivityInfo activityInfo = new ActivityInfo();
    public final ProgressInfo microphoneState = new ProgressInfo();
    /**
     * Timer for a target uid set by attach. onSeatsChanged stamps its start time and queues
     * workHandler message 4; onUserLeave clears the target.
     */
    public final SeatTimer rankTimer = new SeatTimer();
    public BannerInfo bannerInfo = null;
    public RechargeInfo rechargeInfo = null;
    // Runs once a minute, five times at most: the share guide on the first tick, the collect guide on the fifth.
    public final Runnable tickTask = new Runnable() {
        @Override
        public final void run() {
            int tracked = ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            RadioRoomPresenter presenter = RadioRoomPresenter.this;
            // The first run shows the share guide and the fifth shows the collect guide; runs two
            // to four only reschedule.
            int tick = presenter.tickCount + 1;
            presenter.tickCount = tick;
            ReadTracker.readCount = ~(tracked / 13);
            if (tick != 1) {
                if (tick == 5) {
                    // ensureRoom comes first so that room.getRoomId below cannot meet a null room.
                    presenter.ensureRoom();
                    if (presenter.view != null && !presenter.offline
                            && ChatPrefs.getInstance().shouldShowCollectGuide(presenter.room.getRoomId())) {
                        PrefsConfig prefs = ChatPrefs.getInstance();
                        int roomId = presenter.room.getRoomId();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Stores today's date under a per-room key. This is what
                        // isRoomCollectionNotToday reads, so the guide appears at most once a day
                        // for each room.
                        prefs.putString(Intrinsics.stringPlus("ysl__room_collection_for_day_", roomId),
                                TimeFormatter.formatDate(System.currentTimeMillis()));
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // In game type 10 the popup is skipped, but today's date is already
                        // stored, so the collect guide is not tried again today.
                        if (presenter.gameHolder.getGameType() == 10) {
                            return;
                        }
                        KoomContext roomView = presenter.view;
                        presenter.room.getRoomId();
                        RoomFragment fragment = (RoomFragment) roomView;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The popup is placed beside the anchor view R.id.yb, 48dp left of its
                        // screen x and at its y, and only while that anchor is visible.
                        View anchor = fragment.getView().findViewById(R.id.yb);
                        if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
                            int[] location = new int[2];
                            anchor.getLocationOnScreen(location);
                            DialogManager dialogs = fragment.roomController;
                            int x = location[0] - Dimens.dp(48.0F);
                            int y = location[1];
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            FragmentActivity activity = dialogs.getActivity();
                            // No popup while the dialog host is finishing. Any earlier collect
                            // guide is dismissed first, so at most one is on screen.
                            if (!dialogs.isFinishing()) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                BasePopupDialog previous = dialogs.collectGuide;
                                if (previous != null) {
                                    previous.dismiss();
                                    dialogs.collectGuide = null;
                                }
                                RoomPopupDialog popup = new RoomPopupDialog(activity);
                                dialogs.collectGuide = popup;
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                // The window exists only after show, so positioning follows it.
                                // START|TOP gravity makes attributes.x and y offsets from the
                                // top-left corner, and a failure to position only leaves the popup
                                // where it opened.
                                popup.show();
                                try {
                                    WindowManager.LayoutParams attributes = popup.getWindow().getAttributes();
                                    attributes.x = x;
                                    attributes.y = y;
                                    popup.getWindow().setGravity(Gravity.START | Gravity.TOP);
                                    popup.getWindow().setAttributes(attributes);
                                    popup.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                } catch (Exception e) {}
                            }
                        }
                    }
                }
            } else {
                // Share guide: shown only while fewer than 5 members are online and today's share
                // date is not yet stored; the stored date is what shouldShowShareGuide reads next
                // time.
                presenter.ensureRoom();
                if (presenter.memberCount < 5 && !presenter.offline
                        && ChatPrefs.getInstance().shouldShowShareGuide(presenter.room.getRoomId())) {
                    PrefsConfig prefs = ChatPrefs.getInstance();
                    int roomId = presenter.room.getRoomId();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    prefs.putString(Intrinsics.stringPlus("ysl__room_share_for_day_", roomId),
                            TimeFormatter.formatDate(System.currentTimeMillis()));
                    // Posts a type 14 chat line with no users and empty text; its look is decided
                    // by the chat list.
                    presenter.postMessage(new ChatMessage(null, null, "", 14));
                }
            }
            // Reschedules every 60 s while tickCount is below 5. With the first post 60 s after
            // joining, the runs fall at about 1, 2, 3, 4 and 5 minutes, and the fifth run stops
            // the chain.
            Handler handler = presenter.mainHandler;
            if (handler != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (presenter.tickCount < 5) {
                    handler.postDelayed(this, 60000L);
                }
            }
        }
    };
    /**
     * Chat history. Every posted line is added here even with no screen bound, so restoreView can
     * show it later; chat mode 2 and leaveRoom clear it.
     */
    public final BoundedList<ChatMessage> messageQueue = new BoundedList<>();
    /**
     * Main-looper handler with this object as its callback, so handleMessage below draws every
     * numbered UI message.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Handler on a dedicated background thread. It builds chat lines off the main thread and runs
     * the voice pause, resume and rejoin steps in order.
     */
    public final Handler workHandler;

    static {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Runs DefaultListPopulator on the background runner once, when the class is first loaded.
        BackgroundRunner.execute(new DefaultListPopulator());
    }

    /**
     * Builds the single instance. It starts the msg_thread HandlerThread for workHandler and, when
     * a token and a positive uid exist, asks MessageListener for a user signature.
     */
    public RadioRoomPresenter() {
        HandlerThread thread = new HandlerThread("msg_thread");
        thread.start();
        // 1: rejoin voice, 2 and 3: pause and resume voice around a job, 4: seat timer expired, 5: delayed newcomer greeting
        workHandler = new Handler(thread.getLooper()) {
            @Override
            public final void handleMessage(Message message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.handleMessage(message);
                Object obj = message.obj;
                int what = message.what;
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                // Rejoin: only while online. It reapplies the stored mute state and calls
                // joinRadio, which itself refuses to join while pause jobs remain.
                if (what == 1) {
                    if (!presenter.offline) {
                        presenter.applyMicState(presenter.muted);
                        presenter.joinRadio();
                    }
                } else if (what == 2) {
                    if (obj != null && !presenter.pendingJobs.contains(obj) && !presenter.offline) {
                        presenter.pendingJobs.add(obj);
                        presenter.workHandler.removeMessages(1);
                        if (presenter.pendingJobs.size() == 1) {
                            presenter.prevMuted = presenter.muted;
                        }
                        presenter.leaveRadio();
                        presenter.applyMicState(true);
                    }
                } else if (what == 3) {
                    boolean removed = obj != null ? presenter.pendingJobs.remove(obj) : false;
                    if (presenter.pendingJobs.isEmpty() && !presenter.workHandler.hasMessages(1)) {
                        if (removed) {
                            presenter.muted = presenter.prevMuted;
                            presenter.prevMuted = false;
                        }
                        presenter.workHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                } else if (what == 4) {
                    presenter.sendToMain(1237);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    presenter.gameHolder.onResume();
                } else if (what == 5 && obj != null && obj instanceof ChatMessage) {
                    ChatMessage greeting = (ChatMessage) obj;
                    AccountState sender = greeting.getFromUser();
                    HashSet invites = presenter.pendingInvites;
                    if (sender != null && invites != null && invites.contains(sender.getUid())) {
                        invites.remove(sender.getUid());
                        presenter.postMessage(greeting);
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        ArrayMap params = new ArrayMap<>();
                        try {
                            params.put("systemnotice_type", "\u623f\u4e3b\u9f13\u52b1\u65b0\u7528\u6237");
                        } catch (Exception e) {}
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ViewHelpers.sendJsonReport(params);
                    }
                }
            }
        };
        if (!TextUtils.isEmpty(RcApplication.get().getToken()) && RcApplication.get().getUid() > 0) {
            MessageListener.getInstance().fetchUserSig();
        }
    }

    public static CharSequence buildRichText(CharSequence sequence, int mode, List list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (sequence != null) {
            try {
                if (StringUtils.isEmpty(sequence.toString())) {
                    return null;
                }
                if (mode == 0) {
                    sequence = SmileParser.replaceSmileTags(18, RcApplication.get(), sequence);
                } else if (list != null && list.size() > 0) {
                    SpannableStringBuilder builder = SpannableStringBuilder.valueOf(
                            SmileParser.replaceSmileTags(18, RcApplication.get(), sequence));
                    String text = builder.toString();
                    for (MentionUser user : (List<MentionUser>) list) {
                        String mention = StringUtils.formatSafe("@%s", user.nick);
                        int start = 0;
                        while (true) {
                            // indexOf from start finds every occurrence, because start moves past
                            // each match. Example: mention "@ab" in "@ab hi @ab" gets spans 0 to 3
                            // and 7 to 10.
                            int indexOf = text.indexOf(mention, start);
                            if (-1 == indexOf) {
                                break;
                            }
                            ClickableSpan span = new ClickableSpan() {
                                @Override
                                public final void onClick(View view) {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    DialogManager.getInstance().openUserCard(StringUtils.toInt(user.uid));
                                }

                                @Override
                                public final void updateDrawState(TextPaint paint) {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    // super.updateDrawState is not called, so the mention has this
                                    // fixed color and no link underline.
                                    paint.setColor(-7283578);
                                }
                            };
                            start = mention.length() + indexOf;
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                            // edge of the mention does not join the clickable span.
                            builder.setSpan(span, indexOf, start, 33);
                        }
                    }
                    sequence = builder;
                }
            } catch (Exception e) {}
            return sequence;
        }
        return null;
    }

    /**
     * Same result as buildRichText for the same arguments.
     */
    public static CharSequence buildContent(CharSequence sequence, int mode, List list) { return buildRichText(sequence, mode, list); }

    /**
     * Builds a type 5 gift chat line and posts it. The line holds the template string, the
     * receiver's colored nick (a fallback string when there is no receiver uid), the gift name,
     * the gift icon at emojiSize and the count. The gift object travels in extra.
     */
    public static void addGiftMessage(RadioRoomPresenter presenter, AccountState sender, AccountState receiver, RoomStatus gift, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessage message = new ChatMessage(sender, receiver, "", 5);
        message.extra = gift;
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(RcApplication.getStringRes(R.string.a9v));
        SpannableStringBuilder receiverName = new SpannableStringBuilder();
        if (receiver != null && receiver.getUid() > 0) {
            receiverName.append(receiver.getNick());
        } else {
            receiverName.append(RcApplication.getStringRes(R.string.f8));
        }
        // The color span covers the whole receiver name, from 0 to its length, whichever of the
        // two texts it holds.
        receiverName.setSpan(new ForegroundColorSpan(Color.parseColor("#90dc86")), 0, receiverName.length(), 33);
        builder.append(" ").append(receiverName);
        builder.append(" ").append(gift.getName()).append(" ");
        String icon = gift.getUrl();
        int size = emojiSize;
        builder.append(ImageSpanHelper.createImageSpanWithSize(icon, size, size, R.drawable.a3f)).append(" ");
        // The count is written "x3" in left-to-right layouts and "3x" in right-to-left layouts, so
        // the x stays on the reading side nearest the icon.
        if (StringUtils.isRtlLayout()) {
            builder.append(String.valueOf(count)).append("x");
        } else {
            builder.append("x").append(String.valueOf(count));
        }
        message.content = builder;
        presenter.postMessage(message);
    }

    /** The first commit's Kotlin-style access to the one presenter. */
    public static final class Companion {
        public static RadioRoomPresenter getInstance() { return RadioRoomPresenter.getInstance(); }
        public static RadioRoomPresenter getPresenter() { return RadioRoomPresenter.getInstance(); }
    }

    /**
     * SingletonHolder's class initialization builds the instance on the first call; every later
     * call returns the same object.
     */
    public static RadioRoomPresenter getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return SingletonHolder.instance;
    }

    /** The room's MenuPopup's name of getInstance(). */
    public static RadioRoomPresenter getCurrent() {
        return getInstance();
    }

    /** Version B's name of getInstance. */
    public static RadioRoomPresenter getPresenter() {
        return getInstance();
    }

    public void setCollectUpdated(boolean collectUpdated) {
        this.collectUpdated = collectUpdated;
    }

    /**
     * Looks the current app uid up with PackedMath.findUser. The result can be null, and several
     * callers check for that before using it.
     */
    public static AccountState getSelfUser() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return PackedMath.findUser(RcApplication.get().getUid());
    }

    public static AccountState getSelfInfo() { return getSelfUser(); }

    public static AccountState getAccountState() { return getSelfUser(); }

    /** Version B's names for this room (ChatListFragment2's seat grid, EngineEventRelay). */
    public final AccountState getSelf() {
        return getSelfUser();
    }

    public final RoomData getRoomRuntime() {
        return getRoom();
    }

    public final GameHolder getRoomMode() {
        return getGameHolder();
    }

    /** findSeatPosition as a ResultPair: (0, seat) on a seat, (1, place) in the mic queue, null in neither; kind is not read. */
    public final unnamed.ResultPair findSeat(int kind, int uid) {
        Pair place = findSeatPosition(uid);
        return place == null ? null : unnamed.ResultPair.of(place.first, place.second);
    }

    /** The seats' charm ranks (getSeatList) as version B's UserInfo2s. */
    public final List<unnamed.UserInfo2> getCharmList() {
        // Null while seatList is null, that is, before onPkSeats or after leaveRoom.
        if (getSeatList() == null) {
            return null;
        }
        List<unnamed.UserInfo2> list = new ArrayList<>();
        for (SeatRank rank : getSeatList()) {
            unnamed.UserInfo2 info = new unnamed.UserInfo2();
            info.uid = rank.uid;
            info.charm = rank.score;
            info.level = rank.level;
            info.max = rank.type;
            info.url = rank.iconUrl;
            list.add(info);
        }
        return list;
    }

    /** The users on the seats, in seat order (null for a free seat). */
    public final List<AccountState> getItems() {
        // Arrays.asList gives a fixed-size view backed by the seats array, so it shows later seat
        // changes and cannot be added to.
        return java.util.Arrays.asList(getSeats());
    }

    /**
     * Replaces seatInfos with the new ranks and records whether the display mode changed (1) or
     * not (0). It asks for a gift-info redraw (1292) unless a full seat redraw (1237) is queued,
     * since handling 1237 removes 1292 anyway; a 1292 already queued or no bound screen also skips
     * it.
     */
    @Override
    public final void onSeatGiftInfos(int mode, String title, List list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SparseArray<SeatRank> infos = seatInfos;
        infos.clear();
        for (SeatRank info : (List<SeatRank>) list) {
            infos.put(info.uid, info);
        }
        int changed;
        // Example: displayMode 1 and a new mode 0 give changed 1, which makes case 1292 only
        // toggle the coin text.
        if (mode == this.displayMode) {
            changed = 0;
        } else {
            changed = 1;
        }
        this.displayMode = mode;
        this.roomTitle = title;
        Handler handler = mainHandler;
        if (!handler.hasMessages(1237)) {
            Message message = Message.obtain(handler, 1292, changed, changed);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (message != null && !handler.hasMessages(message.what) && attached) {
                message.sendToTarget();
            }
        }
        gameHolder.onStart();
        // Switching into mode 1 also posts SeatModeTask on the main thread, and only while a
        // screen is bound.
        if (attached && this.displayMode == 1 && changed == 1) {
            MainThreadExecutor.post(new SeatModeTask(this));
        }
    }

    /**
     * Binds a room screen. A null screen throws, and with no room the screen is finished. The old
     * binding is dropped and the main queue cleared, so messages meant for an earlier screen never
     * reach this one. Offline, it shows loading, registers as a GroupManager listener and joins;
     * online, restoreView redraws everything from the stored state.
     */
    public final synchronized void setView(KoomContext roomView) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (roomView == null) {
            throw new RuntimeException("BWA \u4e0d\u80fd\u4e3a\u7a7a");
        }
        if (room == null) {
            roomView.finish();
            return;
        }
        ReadTracker.readCount = ~(tracked / 13);
        view = null;
        attached = false;
        gameHolder.detachView();
        mainHandler.removeCallbacksAndMessages(null);
        // resumeTickTask comes after the queue is cleared, because
        // removeCallbacksAndMessages(null) also removes a pending tickTask.
        resumeTickTask();
        view = roomView;
        attached = true;
        if (offline) {
            roomType = room.getRoomType();
            ((FragmentBase) view).showLoading();
            GroupManager manager = GroupManager.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayList<GroupListener> listeners = manager.listeners;
            // Removing before adding keeps a single entry for this presenter in the listener list,
            // however often setView runs.
            listeners.remove(this);
            listeners.add(this);
            joinRoom();
        } else {
            restoreView();
        }
    }

    public final void bindContext(KoomContext roomView) { setView(roomView); }

    /**
     * Hands the seat user event to SeatUserTask on the work thread, so it runs in order with the
     * other work-thread jobs.
     */
    @Override
    public final void onSeatUserEvent(int type, AccountState user) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SeatUserTask task = new SeatUserTask(this, user, type);
        workHandler.post(task);
    }

    /**
     * Only the screen that is currently bound can unbind itself, so a late call from an older
     * screen leaves a newer binding intact. Clearing the main queue also cancels a pending
     * tickTask; setView schedules it again.
     */
    public final synchronized void detachView(KoomContext roomView) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (view == roomView) {
            ReadTracker.readCount = ~(tracked / 13);
            view = null;
            attached = false;
            gameHolder.detachView();
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts the guide ticks after a rebind, but only while online, fewer than 5 ticks have run
     * and one of the two guides is still due today.
     */
    private void resumeTickTask() {
        if (!offline && tickCount < 5
                && (ChatPrefs.getInstance().shouldShowShareGuide(room.getRoomId()) || ChatPrefs.getInstance().shouldShowCollectGuide(room.getRoomId()))) {
            mainHandler.postDelayed(tickTask, 60000L);
        }
    }

    public final void unbindContext(KoomContext roomView) { detachView(roomView); }

    @Override
    public final void onMembershipNotice(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RoomNotice notice = new RoomNotice();
                notice.textColor = RcApplication.getAppValue(R.color.hs);
                ChatMessage message = new ChatMessage(new AccountState(), new AccountState(), text, 1);
                message.extra = notice;
                notice.link = "app://kroom/memership";
                RadioRoomPresenter.this.postMessage(message);
            }
        };
        workHandler.post(task);
    }

    /**
     * Launches StreamRefreshBlock on the stream service's coroutine scope; nothing happens when
     * PackedMath has no stream service.
     */
    public final void refreshStreamConfig() {
        int tracked = ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        StreamService service = PackedMath.streamService;
        if (service != null) {
            ReadTracker.readCount = ~(tracked / 13);
            kotlinx.coroutines.BuildersKt.launch(service.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StreamRefreshBlock(service, null));
        }
    }

    /**
     * Rebuilds the seats from the server list. The first eight entries fill the seats, missing
     * entries become free seats (null, state 0) and extra entries are ignored. Example: a list of
     * 5 fills seats 0 to 4 and frees seats 5 to 7. A null list frees every seat.
     */
    @Override
    public final void onSeatsChanged(List<SeatInfo> list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List infoList = list == null ? new ArrayList<>() : list;
        SparseArray<AccountState> byId = userById;
        byId.clear();
        ArrayList copy = new ArrayList<>(infoList);
        int size = copy.size();
        AccountState self = null;
        boolean targetOnSeat = false;
        for (int index = 0; index < seats.length; index++) {
            if (size > index) {
                SeatInfo info = (SeatInfo) copy.get(index);
                AccountState user = info.getUser();
                seats[index] = user;
                seatStates[index] = info.getState();
                if (user != null && user.getUid() > 0) {
                    byId.put(user.getUid(), user);
                    if (user.getUid() == RcApplication.get().getUid()) {
                        self = user;
                    }
                    if (user.getUid() == rankTimer.getTargetUid()) {
                        targetOnSeat = true;
                    }
                }
            } else {
                seats[index] = null;
                seatStates[index] = 0;
            }
        }
        // Joins or leaves voice from the new occupancy, then tells the game holder whether the
        // local user now sits.
        updateVoiceState();
        gameHolder.setOnSeat(self != null);
        SeatTimer timer = rankTimer;
        int targetUid = timer.getTargetUid();
        Handler handler = this.workHandler;
        // When a target uid exists and no start time is stamped yet, it stamps now and queues
        // message 4 for 5 s later. Whenever the target is not on a seat, the pending 4 is removed,
        // including one queued a moment earlier in this same call.
        if (targetUid > 0 && timer.getStartTime() == 0L) {
            timer.setStartTime(SystemClock.elapsedRealtime());
            handler.sendEmptyMessageDelayed(4, 5000L);
        }
        if (!targetOnSeat) {
            handler.removeMessages(4);
        }
        sendToMain(1237);
        refreshSelfSeat();
    }

    /**
     * With rejoin true it queues a leave and then a join on the background runner; both lock on
     * joined, so they run one after the other.
     */
    public final void rejoinVoice(boolean rejoin) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (rejoin) {
            leaveRadio();
            joinRadio();
        }
    }

    /**
     * Only managers see announcements, as a type 45 line addressed to themselves; others get
     * nothing.
     */
    @Override
    public final void onAnnouncement(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                AccountState self = getSelfUser();
                if (self != null && self.isManager()) {
                    presenter.postMessage(new ChatMessage(new AccountState(), self, text, 45));
                }
            }
        };
        workHandler.post(task);
    }

    /**
     * Every non-null line goes into messageQueue first; with a bound screen it is also sent as
     * 1243 so the list appends it right away.
     */
    public final void enqueueMessage(ChatMessage message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (message != null) {
            messageQueue.add(message);
            if (view != null && attached) {
                mainHandler.obtainMessage(1243, message).sendToTarget();
            }
        }
    }

    /**
     * Missing rank keys default to 0. The three ranks go into the room when one exists, the top
     * list is replaced by a copy of list, and 1266 redraws the header.
     */
    @Override
    public final void onRankInfo(ArrayList list, JSONObject object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int monthRank = object.optInt("monthRank", 0);
        int weekRank = object.optInt("weekRank", 0);
        int dayRank = object.optInt("dayRank", 0);
        popularity = object.optInt("popularDay", 0);
        bossLevel = object.optInt("boss", 0);
        ChatRoom current = room;
        if (current != null) {
            current.setDayRank(dayRank);
            room.setWeekRank(weekRank);
            room.setMonthRank(monthRank);
        }
        if (rankUsers == null) {
            rankUsers = new ArrayList<>();
        }
        rankUsers.clear();
        rankUsers.addAll(new ArrayList(list));
        sendToMain(1266);
    }

    public final void postMessage(ChatMessage message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        enqueueMessage(message);
    }

    /**
     * Reuses the existing RechargeInfo or creates one. Missing keys take the defaults shown, ratio
     * 1.24 among them, and 1287 shows the recharge entry.
     */
    @Override
    public final void rechargeInfo(JSONObject object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RechargeInfo info = rechargeInfo;
        if (info == null) {
            info = new RechargeInfo();
        }
        info.status = object.optInt("status", 0);
        info.jumpUrl = object.optString("jumpUrl", "");
        info.ratio = (float) object.optDouble("ratio", 1.24);
        info.bingo = object.optInt("bingo", 0);
        info.balance = object.optInt("balance", 0);
        rechargeInfo = info;
        sendToMain(1287);
    }

    /**
     * A report with one entry for uid 0 is the local speaker (the RtcEngine volume callback
     * reports the local user as uid 0); volume 28 or more counts as speaking. Otherwise each seat
     * user's volume goes to the seat view as 1257 and other uids go to the game holder.
     */
    public final void onVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo[] infos) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (infos.length == 1) {
            IRtcEngineEventHandler.AudioVolumeInfo info = infos[0];
            if (info.uid == 0) {
                if (info.volume >= 28) {
                    AudioEngineManager.getInstance().notifyMuteState(true);
                } else {
                    AudioEngineManager.getInstance().notifyMuteState(false);
                }
                return;
            }
        }
        // Uids heard last time but missing now get a zero-volume entry, so their wave stops.
        // Example: previous {5, 7} and a report for 5 gives 7 volume 0.
        Handler handler = mainHandler;
        HashSet speaking = speakingUids;
        if (handler != null && attached) {
            HashSet previous = new HashSet<>(speaking);
            speaking.clear();
            SparseArray<AccountState> byId = userById;
            for (IRtcEngineEventHandler.AudioVolumeInfo info : infos) {
                if (info != null) {
                    if (byId.indexOfKey(info.uid) >= 0) {
                        Message.obtain(handler, 1257, info).sendToTarget();
                    } else {
                        gameHolder.onVolume(info);
                    }
                    previous.remove(info.uid);
                    speaking.add(info.uid);
                }
            }
            // users that stopped talking get a zero volume
            for (Integer uid : (HashSet<Integer>) previous) {
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = uid;
                info.volume = 0;
                if (byId.indexOfKey(info.uid) >= 0) {
                    Message.obtain(handler, 1257, info).sendToTarget();
                    continue;
                }
                gameHolder.onVolume(info);
            }
            // 1258 is re-armed 500 ms ahead on every report; when reports stop, it fires and
            // clears all waves.
            handler.removeMessages(1258);
            handler.sendMessageDelayed(Message.obtain(handler, 1258), 500L);
            return;
        }
        // With no bound screen the set is emptied, so the next report treats every uid as new.
        speaking.clear();
    }

    /**
     * Stops the guide ticks, drops held errors and, when online, leaves voice and resets the rank
     * timer, then marks the room offline. Up to three rejoins run automatically (retryCount 0, 1,
     * 2 becomes 1, 2, 3); the fourth disconnect sends a 1239 error with code 0.
     */
    @Override
    public final void onDisconnected(String reason) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Handler handler = mainHandler;
        if (handler != null) {
            handler.removeCallbacks(tickTask);
        }
        LinkedList queued = pendingMessages;
        if (queued != null) {
            queued.clear();
        }
        if (!offline) {
            leaveRadio();
            rankTimer.reset();
        }
        bannerInfo = null;
        rechargeInfo = null;
        offline = true;
        int retries = retryCount;
        if (retries < 3) {
            retryCount = retries + 1;
            rejoinRoom();
        } else {
            // The error is sent only while a screen is bound and the app is in the foreground;
            // otherwise it is held in pendingMessages.
            Message message = Message.obtain(handler, 1239);
            message.obj = reason;
            message.arg2 = 0;
            if (attached && RcApplication.get().isForeground()) {
                handler.sendMessage(message);
            } else {
                queued.add(message);
            }
        }
    }

    /**
     * Shows loading on the UI thread when a screen with an activity is bound and the room is
     * offline, then runs JoinRoomTask with the current password on the background runner.
     */
    public final void rejoinRoom() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        KoomContext host = view;
        if (host != null && host.getActivity() != null && offline) {
            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    KoomContext current = RadioRoomPresenter.this.view;
                    if (current != null) {
                        ((FragmentBase) current).showLoading();
                    }
                }
            });
        }
        String roomPassword = password;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundRunner.execute(new JoinRoomTask(this, roomPassword));
    }

    /**
     * All work runs on the work thread. If CarAnimView cannot build the entrance, the method
     * returns at once; a built entrance plays through 1254. Every later failure is swallowed, so a
     * bad profile stops that user's lines but nothing else.
     */
    @Override
    public final void onUserEnter(AccountState user) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                AccountState entered = user;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CarAnimView.Car entrance;
                try {
                    entrance = CarAnimView.build(entered);
                } catch (Exception e) {
                    return;
                }
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                try {
                    if (entrance != null) {
                        Message.obtain(presenter.mainHandler, 1254, entrance).sendToTarget();
                    }
                    AccountState self = getSelfUser();
                    int uid = entered.getUid();
                    int selfUid = RcApplication.get().getUid();
                    int callOnText = R.string.amu;
                    boolean firstToday = false;
                    // The local user entering gets a welcome line whose string depends on their
                    // own callEnabled; role 500 may get a second line, and a welcome URL is opened
                    // through 1281.
                    if (uid == selfUid) {
                        if (entered != null && entered.getProfile() != null) {
                            String text = StringUtils.formatSafe(RcApplication.getStringRes(entered.getSummary().callEnabled != 1 ? R.string.amv : callOnText),
                                    entered.getNick());
                            presenter.postMessage(new ChatMessage(entered, null, text, 9));
                            if (500 == entered.getRole()) {
                                PrefsConfig prefs = ChatPrefs.getInstance();
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                String today = TimeFormatter.formatDate(System.currentTimeMillis());
                                // Stores today's date under ysl__kroom_topic_edit_msg, so the type
                                // 23 line shows at most once per day on this device.
                                if (!today.equals(prefs.getString("ysl__kroom_topic_edit_msg", ""))) {
                                    prefs.putString("ysl__kroom_topic_edit_msg", today);
                                    firstToday = true;
                                }
                                if (firstToday) {
                                    presenter.postMessage(new ChatMessage(entered, null, text, 23));
                                }
                            }
                            String url = entered.getProfile().welcomeUrl;
                            if (!StringUtils.isEmpty(url)) {
                                Message.obtain(presenter.mainHandler, 1281, url).sendToTarget();
                            }
                        }
                    } else {
                        ChatMessage message;
                        // Managers get a type 27 line and an analytics report for each other user
                        // who enters; everyone else gets a type 9 line.
                        if (self != null && self.isManager()) {
                            message = new ChatMessage(entered, null, "", 27);
                            int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReadTracker.readCount = ~(tracked / 13);
                            Map params = new ArrayMap<>();
                            try {
                                params.put("systemnotice_type", "\u623f\u4e3b\u9080\u8bf7\u4e0a\u9ea6");
                            } catch (Exception e) {}
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            new JSONObject(params);
                            Analytics.report();
                        } else {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // The call-on string needs both the room's call status 1 and the
                            // entrant's callEnabled 1; any other pair uses the other string.
                            String text = StringUtils.formatSafe(RcApplication.getStringRes(presenter.callConfig.status != 1 || entered.getSummary().callEnabled != 1
                                    ? R.string.amv : callOnText), entered.getNick());
                            message = new ChatMessage(entered, null, text, 9);
                        }
                        presenter.postMessage(message);
                        // A profile with a source adds a type 24 line naming the source and the
                        // nick.
                        if (entered.getProfile() != null && !TextUtils.isEmpty(entered.getProfile().source)) {
                            presenter.postMessage(new ChatMessage(entered, null,
                                    StringUtils.formatSafe(RcApplication.getStringRes(R.string.lx), entered.getSummary().source, entered.getNick()), 24));
                        }
                        // When the local user owns the room and the entrant's newUserDays is above
                        // 0, a greeting waits 90 s as message 5. onUserLeave drops the uid in the
                        // meantime, so a user who left gets no greeting.
                        if (self.isOwner() && entered.getProfile().newUserDays > 0) {
                            ChatMessage greeting = new ChatMessage(entered, entered,
                                    HtmlCompat.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.yr), entered.getNick())), 43);
                            HashSet invites = presenter.pendingInvites;
                            if (invites == null) {
                                invites = new HashSet<>();
                                presenter.pendingInvites = invites;
                            }
                            invites.add(entered.getUid());
                            Handler handler = presenter.workHandler;
                            handler.sendMessageDelayed(Message.obtain(handler, 5, greeting), 90000L);
                        }
                    }
                } catch (Exception e) {}
            }
        };
        workHandler.post(task);
    }

    /**
     * Acts only while a screen is bound. A seated local user's wave goes through 1259, dropping an
     * older queued one; otherwise the game holder gets a made-up volume of 50 or 0 for the local
     * uid.
     */
    public final void onLocalSpeaking(boolean speaking) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (attached) {
            if (userById.indexOfKey(RcApplication.get().getUid()) >= 0) {
                Handler handler = mainHandler;
                handler.removeMessages(1259);
                Message.obtain(handler, 1259, Boolean.valueOf(speaking)).sendToTarget();
            } else {
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = RcApplication.get().getUid();
                info.volume = speaking ? 50 : 0;
                gameHolder.onVolume(info);
            }
        }
    }
    public final void onMuteStateChanged(boolean mute) { onLocalSpeaking(mute); }

    /**
     * Empty text is ignored; other text becomes a type 33 line whose extra is the string ah7.
     */
    @Override
    public final void onWelcome(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!StringUtils.isEmpty(text)) {
            Runnable task = new Runnable() {
                @Override
                public final void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ChatMessage message = new ChatMessage(new AccountState(), new AccountState(), text, 33);
                    message.extra = RcApplication.getStringRes(R.string.ah7);
                    RadioRoomPresenter.this.postMessage(message);
                }
            };
            workHandler.post(task);
        }
    }

    /**
     * Parses the JSON into the shared microphoneState and asks the screen to redraw it (1278).
     * Then, for a theme type other than 1 with status 0 or 1, it posts a type 32 line to users who
     * do not own the room. A parse error is logged.
     */
    @Override
    public final void onMicrophoneState(JSONObject data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(tracked / 13);
                ProgressInfo state = presenter.microphoneState;
                try {
                    state.readFromJson(data);
                    presenter.sendToMain(1278);
                    int tracked2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (state.themeType != 1) {
                        int tracked3 = ReadTracker.readCount = ~(tracked2 / 13);
                        int status = state.status;
                        if (status != 0) {
                            ReadTracker.readCount = ~(tracked3 / 13);
                            if (status != 1) {
                                return;
                            }
                        }
                        if (!getSelfUser().isOwner()) {
                            ChatMessage message = new ChatMessage(new AccountState(), new AccountState(), "", 32);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // The line carries a clone, not the shared microphoneState object.
                            message.extra = state.clone();
                            presenter.postMessage(message);
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {}
                Logger.info("VU", "");
            }
        };
        workHandler.post(task);
    }

    /**
     * Joins only with a bound screen. It reads the room's saved "password savedAt" value and
     * passes the password, null, or the empty string when nothing was saved, to JoinRoomTask on
     * the background runner.
     */
    public final void joinRoom() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (view != null) {
            PrefsConfig prefs = ChatPrefs.getInstance();
            int roomId = room.getRoomId();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String saved = prefs.getString(StringUtils.formatSafe("ysl__PWD_ROOM_ID_%s", roomId), "");
            // the value is "password savedAt"; a saved password is only used for seven days
            if (!TextUtils.isEmpty(saved)) {
                // Example: "abc 1000" with now 1000 plus three days of milliseconds gives "abc";
                // eight days later gives null, and so does a value without exactly one space.
                String[] parts = saved.split(" ");
                if (parts != null && parts.length == 2) {
                    long savedAt = StringUtils.toLong(parts[1]);
                    if (System.currentTimeMillis() - savedAt < 604800000L) {
                        saved = parts[0];
                    } else {
                        saved = null;
                    }
                } else {
                    saved = null;
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            BackgroundRunner.execute(new JoinRoomTask(this, saved));
        }
    }

    /**
     * Asks for a redraw (1275) only when the state really changed; state 1 also posts a type 34
     * line each time it is reported.
     */
    @Override
    public final void onRoomStateChanged(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (roomState != state) {
            sendToMain(1275);
        }
        roomState = state;
        if (state == 1) {
            postMessage(new ChatMessage(new AccountState(), new AccountState(), RcApplication.getStringRes(R.string.kh), 34));
        }
    }

    /**
     * Voice is left when nobody sits, the queue is empty and the game type is not 3. In any other
     * case joinRadio runs; when already joined it only reapplies the role.
     */
    public final void updateVoiceState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (userById.size() <= 0 && onMicUsers.isEmpty() && gameHolder.getGameType() != 3) {
            leaveRadio();
        } else {
            joinRadio();
        }
    }

    /**
     * Parses a gift's extra for gift types 10000 and 3, and hands the gift to the game holder for
     * each receiver who is in the mic queue. Chat lines are built on the work thread, and the
     * animation goes to the screen as 1246 while one is bound.
     */
    @Override
    public final void onGift(RoomStatus gift, AccountState sender, AccountState receiver) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GiftEvent event = new GiftEvent();
        event.gift = gift;
        event.sender = sender;
        event.receiver = receiver;
        if (gift.giftType == 10000 && !StringUtils.isEmpty(gift.extra)) {
            RoomStatus info = event.gift;
            info.parsedExtra = StringUtils.parseExtra(info.extra);
        } else {
            RoomStatus info = event.gift;
            if (info.giftType == 3 && !StringUtils.isEmpty(info.extra)) {
                RoomStatus target = event.gift;
                target.parsedExtra = StringUtils.buildExtra(String.valueOf(target.getGid()), event.gift.getName(), event.gift.extra);
            }
        }
        ArrayList queue = onMicUsers;
        // Queue forwarding applies only to gifts whose category is not 3 and that have no
        // animation URL; the queue is copied so changes during the loop do not matter.
        if (!queue.isEmpty() && gift.category != 3 && TextUtils.isEmpty(gift.getAnimUrl())) {
            ArrayList copy = new ArrayList<>(queue);
            if (receiver.getUid() > 0) {
                for (Object item : copy) {
                    AccountState user = (AccountState) item;
                    if (receiver.getUid() == user.getUid()) {
                        gameHolder.onRoomStatus(receiver.getUid(), gift);
                        break;
                    }
                }
            } else if (!TextUtils.isEmpty(gift.uids)) {
                // With no single receiver uid, the comma-separated uids are checked one by one.
                // Example: "12,34,x" checks 12, 34 and 0 (parseIntOrZero), each matched at most
                // once.
                String[] ids = gift.uids.split(",");
                for (String id : ids) {
                    int uid = StringUtils.parseIntOrZero(id);
                    for (Object item : copy) {
                        AccountState user = (AccountState) item;
                        if (uid == user.getUid()) {
                            gameHolder.onRoomStatus(uid, gift);
                            break;
                        }
                    }
                }
            }
        }
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                try {
                    RoomStatus info = gift;
                    // A lucky box gets reward lines instead of an ordinary gift line. With several
                    // reward entries only those whose show is 1 get a line; a single entry always
                    // does.
                    if (info.luckyBox == 1) {
                        List<RoomStatus.RebackItem> rewards = info.rebackMultipeList;
                        if (rewards != null && rewards.size() > 1) {
                            for (int index = 0; index < info.rebackMultipeList.size(); index++) {
                                if (info.rebackMultipeList.get(index).getShow() == 1) {
                                    int amount = info.rebackMultipeList.get(index).getReback();
                                    presenter.addLuckyRewardMessage(sender.getNick(), info.getName(), "" + amount);
                                }
                            }
                        } else {
                            List<RoomStatus.RebackItem> single = info.rebackMultipeList;
                            if (single != null && single.size() == 1) {
                                int amount = info.rebackMultipeList.get(0).getReback();
                                presenter.addLuckyRewardMessage(sender.getNick(), info.getName(), "" + amount);
                            }
                        }
                    } else {
                        addGiftMessage(presenter, sender, receiver, info, info.num);
                    }
                    // Gift type 2 to a real receiver adds a second type 1 line naming sender,
                    // receiver and gift, sent as the local user.
                    if (info.giftType == 2 && receiver != null && receiver.getUid() > 0) {
                        AccountState self = getSelfUser();
                        String text = StringUtils.formatSafe(RcApplication.getStringRes(R.string.yo), sender.getNick(), receiver.getNick(), info.getName());
                        presenter.postMessage(new ChatMessage(self, null, text, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        workHandler.post(task);
        if (attached) {
            Handler handler = mainHandler;
            Message message = Message.obtain(handler, 1246);
            message.obj = event;
            handler.sendMessage(message);
        }
    }

    /**
     * Queues message 3 on the work thread. Pause and resume are matched by the job object, so a
     * resume has to pass the same object its pauseVoice did.
     */
    public final void resumeVoice(Object job) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message.obtain(workHandler, 3, job).sendToTarget();
    }

    /**
     * Plays the fireworks SVGA at once (1290 with arg1 1) and posts a line with its icon. When the
     * local user owns the room and the event names a gift id, that gift is sent once to every seat
     * and queue user except the owner.
     */
    @Override
    public final void onFireworks(JSONObject data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                SvgaAnim anim = new SvgaAnim();
                anim.type = 1;
                anim.path = "svga/kroom/hel_active_fireworks.svga";
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                Message.obtain(presenter.mainHandler, 1290, 1, 1, anim).sendToTarget();
                JSONObject object = data;
                int giftId = object.optInt("gid", 0);
                object.optInt("num", 1);
                object.optInt("price", 0);
                object.optInt("charm", 0);
                object.optString("name", "");
                AccountState self = getSelfUser();
                SpannableStringBuilder builder = SpannableStringBuilder.valueOf(RcApplication.getStringRes(R.string.a84));
                builder.append("  ");
                Integer icon = R.drawable.tx;
                int size = emojiSize;
                builder.append(ImageSpanHelper.createImageSpanWithSize(icon, size, size, R.drawable.a3f));
                presenter.postMessage(new ChatMessage(new AccountState(), new AccountState(), builder, 1));
                // getSeatUsers(0) leaves out the local user, so the owner never sends the gift to
                // themself; with nobody else present nothing is sent.
                if (self != null && self.isOwner() && giftId > 0) {
                    List<AccountState> users = presenter.getSeatUsers(0);
                    if (users.size() > 0) {
                        StringBuffer buffer = new StringBuffer();
                        for (AccountState user : users) {
                            if (buffer.length() > 0) {
                                buffer.append(",");
                            }
                            buffer.append(user.getUid());
                        }
                        PackedMath.sendGift(buffer.toString(), giftId, 0, 1, 0, 0, 0, new HashMap<>());
                    }
                }
            }
        };
        workHandler.post(task);
    }

    /**
     * Acts only while voice is joined. With no seat (self null) it sets client role 2, mutes local
     * audio and stops local music mixing. A seated user gets client role 1 and is unmuted only
     * when neither mic-banned nor self-muted.
     */
    public final void applyRole(AccountState self) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (joined.get()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            GameHolder holder = this.gameHolder;
            if (holder instanceof MusicPresenter) {
                int uid = RcApplication.get().getUid();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (uid == 0) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }
            }
            if (self == null) {
                AudioEngineManager.getInstance().setClientRole(2);
                AudioEngineManager.getInstance().muteLocalAudio(true);
                if (LocalMusicPlayer.getInstance().isPlaying()) {
                    LocalMusicPlayer.getInstance();
                    LocalMusicPlayer.playMusic(LocalMusicPlayer.getInstance(), null);
                    AudioEngineManager.getInstance().stopAudioMixing();
                }
            } else {
                AudioEngineManager.getInstance().setClientRole(1);
                AccountState.RoomSummary profile = self.getSummary();
                if (profile != null) {
                    // A mic-banned user also has local music stopped; a self-muted user keeps
                    // music but sends no voice, and a missing summary is treated as muted.
                    if (profile.micBanned == 1) {
                        AudioEngineManager.getInstance().muteLocalAudio(true);
                        if (LocalMusicPlayer.getInstance().isPlaying()) {
                            LocalMusicPlayer.getInstance();
                            LocalMusicPlayer.playMusic(LocalMusicPlayer.getInstance(), null);
                            AudioEngineManager.getInstance().stopAudioMixing();
                        }
                    } else if (profile.getMuteState() == 1) {
                        AudioEngineManager.getInstance().muteLocalAudio(true);
                    } else {
                        AudioEngineManager.getInstance().muteLocalAudio(false);
                    }
                } else {
                    AudioEngineManager.getInstance().muteLocalAudio(true);
                }
            }
        }
    }

    /**
     * Skipped in game type 10. A whiteList with several ids lets the notice through when any of
     * them is in whiteList. The "json" parts are joined into one text, and a notice with button
     * text becomes type 41, otherwise type 1, with an analytics report.
     */
    @Override
    public final void onRichNotice(JSONObject object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (gameHolder.getGameType() == 10) {
                return;
            }
            String allowed = object.optString("whiteList");
            boolean noWhiteList = StringUtils.isEmpty(allowed);
            int plainType = 1;
            if (!noWhiteList) {
                String[] ids = allowed.split(",");
                int length = ids.length;
                boolean matched = length == 1;
                for (int index = 0; index < length; index++) {
                    if (whiteList.contains(ids[index])) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    return;
                }
            }
            // Each part is "txt" (plain, or colored with "#" added when missing), "img" (an icon
            // span at emojiSize), or anything else, added as plain text.
            JSONArray array = new JSONArray(object.optString("json"));
            int length = array.length();
            SpannableStringBuilder builder = SpannableStringBuilder.valueOf("");
            for (int index = 0; index < length; index++) {
                JSONObject part = array.getJSONObject(index);
                String type = part.optString("type", "");
                String content = part.optString("content", "");
                if ("txt".equalsIgnoreCase(type)) {
                    String color = part.optString("color", "");
                    if (StringUtils.isEmpty(color)) {
                        builder.append(content);
                    } else {
                        SpannableString string = SpannableString.valueOf(content);
                        if (!color.startsWith("#")) {
                            color = StringUtils.formatSafe("#%s", color);
                        }
                        // Color.parseColor throws on an unknown color, and the outer catch then
                        // drops the whole notice.
                        string.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, string.length(), 33);
                        builder.append(string);
                    }
                } else if ("img".equalsIgnoreCase(type)) {
                    int size = emojiSize;
                    builder.append(ImageSpanHelper.createImageSpanWithSize(content, size, size, R.drawable.a3f));
                } else {
                    builder.append(content);
                }
            }
            RoomNotice notice = RoomNotice.parse(object);
            ChatMessage message = new ChatMessage(new AccountState(), new AccountState(), builder, !StringUtils.isEmpty(notice.buttonText) ? 41 : plainType);
            message.extra = notice;
            postMessage(message);
            String noticeType = notice.noticeType;
            int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(tracked / 13);
            Map params = new ArrayMap<>();
            try {
                params.put("notice_type", noticeType);
            } catch (Exception e) {}
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            new JSONObject(params);
            Analytics.report();
        } catch (Exception e) {}
    }

    public final void onRoomSwitch() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GameHolder holder = this.gameHolder;
        if (holder instanceof MusicPresenter) {
            if (isAttached()) {
                RcApplication.get().getUid();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        }
    }

    /**
     * Copies the call settings with the defaults shown. surplus seconds become an elapsedRealtime
     * end time: surplus 90 gives now plus 90000 ms. The screen redraws through 1274 when bound,
     * and CallConfigTask then runs on the work thread.
     */
    @Override
    public final void onCallConfig(JSONObject object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int display = object.optInt("display", 0);
        CallConfig config = callConfig;
        config.display = display;
        config.disabled = object.optInt("disabled", 1);
        config.status = object.optInt("status", 0);
        config.fansCount = object.optInt("fansCnt", 0);
        config.goalNum = object.optInt("goalNum", 20);
        config.callTimesADay = object.optInt("callTimesADay", 1);
        config.onceCallTime = object.optInt("onceCallTime", 1800);
        long remaining = object.optInt("surplus", 0) * 1000;
        config.endTime = SystemClock.elapsedRealtime() + remaining;
        if (attached) {
            sendToMain(1274);
        }
        CallConfigTask task = new CallConfigTask(this);
        workHandler.post(task);
    }

    /**
     * Coalesces: an id already queued is not sent again, and nothing is sent while no screen is
     * bound. Example: three calls with 1266 before the main loop runs give one redraw.
     */
    public final void sendToMain(int what) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Handler handler = mainHandler;
        if (!handler.hasMessages(what) && attached) {
            Message.obtain(handler, what).sendToTarget();
        }
    }

    /**
     * When the local user is kicked, it sends error 1239 with code 510 and the server's reason or
     * a default text, mutes remote audio, leaves voice and goes offline. Any other kicked user
     * gets a type 7 line with their nick, or an empty nick when it is missing.
     */
    @Override
    public final void onKicked(int uid, JSONObject object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (uid == RcApplication.get().getUid()) {
            Handler handler = mainHandler;
            Message message = Message.obtain(handler, 1239);
            String reason = object.optString("reason");
            message.obj = StringUtils.isEmpty(reason) ? RcApplication.getStringRes(R.string.acq) : reason;
            message.arg2 = 510;
            // Muting before leaveRadio stores muted true; offline is set last, after both.
            applyMicState(true);
            if (handler != null) {
                if (attached) {
                    handler.sendMessage(message);
                } else {
                    LinkedList queued = pendingMessages;
                    queued.clear();
                    queued.add(message);
                }
            }
            leaveRadio();
            offline = true;
        } else {
            String nick = "";
            try {
                nick = object.getString("nick");
            } catch (Exception e) {}
            postMessage(new ChatMessage(null, null, StringUtils.formatSafe(RcApplication.getStringRes(R.string.wo), nick), 7));
        }
    }

    /**
     * Empty text is dropped; anything else goes to SendChatTask on the work thread, in order with
     * other work-thread jobs.
     */
    public final void sendChat(int type, String text, String extra, ArrayList mentions) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SendChatTask task = new SendChatTask(this, text, extra, mentions, type);
        workHandler.post(task);
    }

    public final void scheduleUserUpdate(int type, String text, String extra, ArrayList mentions) { sendChat(type, text, extra, mentions); }

    /**
     * Passes state, flag (as arg2 1 or 0) and text to the screen through 1247, which calls
     * onErrorResult.
     */
    @Override
    public final void onConnectionState(int state, String text, boolean flag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message.obtain(mainHandler, 1247, state, flag ? 1 : 0, text).sendToTarget();
    }

    /**
     * Syncs user info only while online.
     */
    public final void syncUserInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!offline) {
            PackedMath.syncUserInfo();
        }
    }

    /**
     * Mode 2 clears the history and reloads the screen's list (1285) without changing menuType;
     * any other mode is stored as menuType. 1288 is sent in both cases.
     */
    @Override
    public final void onChatModeChanged(int mode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (mode == 2) {
            messageQueue.clear();
            sendToMain(1285);
        } else {
            menuType = mode;
        }
        sendToMain(1288);
    }

    /**
     * Runs on the main thread from case 1246. It plays the gift animation, and for the local
     * user's own lucky-box gift it shows every reward in the reward tip.
     */
    public final void handleGift(Message message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GiftEvent event = (GiftEvent) message.obj;
        RoomStatus gift = event.gift;
        AccountState sender = event.sender;
        AccountState receiver = event.receiver;
        KoomContext current = view;
        if (current != null) {
            int count = gift.num;
            ((RoomFragment) current).showGiftAnimation(count, sender, receiver, gift);
        }
        // Each reward overwrites the tip and re-arms its hide message, so with two rewards the tip
        // ends on the second and hides 5 s after it.
        if (view != null && event.sender.getUid() == RcApplication.get().getUid() && gift.luckyBox == 1) {
            List<RoomStatus.RebackItem> rewards = gift.rebackMultipeList;
            if (rewards != null) {
                for (RoomStatus.RebackItem reward : rewards) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    SeatFlash.setActive(true);
                    KoomContext roomView = view;
                    String multiple = "" + reward.getMultiple();
                    String amount = "" + reward.getAmount();
                    RoomFragment fragment = (RoomFragment) roomView;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    panel.rewardTip.setVisibility(View.VISIBLE);
                    RewardTipView tip = panel.rewardTip;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    tip.setVisibility(View.VISIBLE);
                    String first = StringUtils.formatSafe(RcApplication.getStringRes(R.string.a1p), multiple);
                    String second = StringUtils.formatSafe(RcApplication.getStringRes(R.string.a1q), amount);
                    SpannableStringBuilder firstBuilder = new SpannableStringBuilder(first);
                    SpannableStringBuilder secondBuilder = new SpannableStringBuilder(second);
                    int firstIndex = first.indexOf(multiple);
                    int secondIndex = second.indexOf(amount);
                    // Each number is highlighted where it first appears in its formatted line.
                    firstBuilder.setSpan(tip.firstSpan, firstIndex, multiple.length() + firstIndex, 33);
                    secondBuilder.setSpan(tip.secondSpan, secondIndex, amount.length() + secondIndex, 33);
                    tip.firstLine.setText(firstBuilder);
                    tip.secondLine.setText(secondBuilder);
                    Handler hideHandler = tip.hideHandler;
                    hideHandler.removeMessages(1);
                    hideHandler.sendEmptyMessageDelayed(1, 5000L);
                }
            }
        }
    }

    /**
     * Runs only on the main thread and re-posts itself from any other. Online, it hides loading,
     * resets the views, rebinds the game, draws the seats and the whole chat history, then queues
     * header (1256), rank (1266), online list (1251) and activity (1276) redraws and refreshes the
     * mic controls.
     */
    public final void restoreView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (view != null) {
            boolean mainThread = StringUtils.isMainThread();
            Handler handler = mainHandler;
            if (mainThread) {
                if (!offline) {
                    ((FragmentBase) view).hideLoading();
                    ((RoomFragment) view).resetViews();
                    KoomContext roomView = view;
                    GameHolder holder = this.gameHolder;
                    ((RoomFragment) roomView).bindGame(holder);
                    handler.removeMessages(1237);
                    KoomContext seatView = view;
                    int mode = this.displayMode;
                    SparseArray<SeatRank> infos = seatInfos;
                    ((RoomFragment) seatView).updateMicUsers(seats, seatStates, mode, infos);
                    // The queued 1243 appends are dropped because setMessages hands over the whole
                    // messageQueue, which already holds those lines.
                    handler.removeMessages(1243);
                    ((RoomFragment) view).setMessages(messageQueue, true);
                    sendToMain(1256);
                    sendToMain(1266);
                    sendToMain(1251);
                    sendToMain(1276);
                    refreshSelfSeat();
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        RadioRoomPresenter.this.restoreView();
                    }
                });
            }
        }
    }

    /**
     * Fills the a1r template's ###, @@@ and $$$ with nick, gift name and amount, colors each
     * value, and posts a type 46 line.
     */
    public final void addLuckyRewardMessage(String nick, String giftName, String amount) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessage message = new ChatMessage(null, null, "", 46);
        ForegroundColorSpan nickSpan = new ForegroundColorSpan(Color.parseColor("#ffa333"));
        ForegroundColorSpan giftSpan = new ForegroundColorSpan(Color.parseColor("#ffa333"));
        ForegroundColorSpan amountSpan = new ForegroundColorSpan(Color.parseColor("#ffa333"));
        String template = RcApplication.getStringRes(R.string.a1r);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each index is taken after the earlier replacements, so spans line up when the
        // placeholders appear in that order. Example: "### got @@@ x$$$" with "Al", "Rose", "5"
        // puts spans at 0 to 2, 7 to 11 and 13 to 14 of "Al got Rose x5".
        int nickIndex = template.indexOf("###");
        String withNick = template.replace("###", nick);
        int giftIndex = withNick.indexOf("@@@");
        String withGift = withNick.replace("@@@", giftName);
        int amountIndex = withGift.indexOf("$$$");
        builder.append(withGift.replace("$$$", amount));
        builder.setSpan(nickSpan, nickIndex, nick.length() + nickIndex, 33);
        builder.setSpan(giftSpan, giftIndex, giftName.length() + giftIndex, 33);
        builder.setSpan(amountSpan, amountIndex, amount.length() + amountIndex, 33);
        message.content = builder;
        postMessage(message);
    }

    /**
     * Copies the server's room detail into room field by field and mirrors the owner into
     * ownerUid. An exception stops the copy where it happened, and the fields already copied stay
     * updated.
     */
    public final void applyRoomDetail(GameRoomSource detail) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (detail != null) {
            try {
                room.setRoomType("" + detail.getRoomInfo().getRoomType());
                room.setCover(detail.getRoomInfo().getCover());
                room.setName(detail.getName());
                room.setMemberCount("" + detail.getMemberCount());
                room.setCountry(detail.getRoomInfo().getCountry());
                room.setOwnerUid(detail.getRoomInfo().getOwnerUid());
                ownerUid = room.getOwnerUid();
                room.setOwnerNick(detail.getRoomInfo().getOwnerNick());
                // Tags come from splitting the comma-separated string; "a,b" gives ["a", "b"].
                room.setTags(java.util.Arrays.asList(detail.getRoomInfo().getTags().split(",")));
                room.setNotice(detail.getRoomInfo().getNotice());
                room.setBackground(detail.getRoomInfo().getBackground());
                room.setMicCount(detail.getRoomInfo().getMicCount());
                // the room's mic mode (its roomStatus), which a tap on a free seat reads from this room
                room.setMicMode(detail.getRoomInfo().getMicMode());
                room.setGameType("" + detail.getRoomInfo().getGameType());
                room.setLittleGameType(detail.getRoomInfo().getLittleGameType());
                room.setCategory(detail.getRoomInfo().getCategory());
                room.setLanguage(detail.getRoomInfo().getLanguage());
                room.setRegion(detail.getRoomInfo().getRegion());
                room.setExtra(StringUtils.parseExtra(detail.getRoomInfo().getExtraJson()));
                room.setHotValue(String.valueOf(detail.getHotValue()));
                room.setFavorite(String.valueOf(detail.getFavorite()));
                // The greeting is set only when not empty; otherwise the room keeps the greeting
                // it had.
                if (!StringUtils.isEmpty(detail.getRoomInfo().getGreeting())) {
                    ChatRoom.Greeting greeting = new ChatRoom.Greeting();
                    greeting.content = detail.getRoomInfo().getGreeting();
                    room.setGreeting(greeting);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Queues message 2 on the work thread; the same job object must later be passed to resumeVoice
     * to end the pause.
     */
    public final void pauseVoice(Object job) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message.obtain(workHandler, 2, job).sendToTarget();
    }

    /**
     * Type 3 becomes 0 when the app's compat mode is 1. The holder is replaced only when the type
     * changes and the old and new types are not both voice games: type 9 gets a MessageDispatcher,
     * any other a GameToolPresenter. Either way the holder receives the room.
     */
    public final void switchGame(int type) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        if (type == 3 && RcApplication.get().getCompatMode() == 1) {
            type = 0;
        }
        if (gameHolder.getType() != type && (!GameToolPresenter.isVoiceGame(type) || !GameToolPresenter.isVoiceGame(gameHolder.getType()))) {
            gameHolder.destroy();
            if (type != 9) {
                gameHolder = new GameToolPresenter();
            } else {
                gameHolder = new MessageDispatcher();
            }
        }
        gameHolder.onRoomDataChanged(room);
    }

    /**
     * Anyone may send while menuType is 0; otherwise only managers, and others see a toast.
     */
    public final boolean canSendMessage() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (menuType == 0) {
            return true;
        }
        AccountState self = getSelfUser();
        if (self != null && self.isManager()) {
            return true;
        }
        ((FragmentBase) view).showToast(R.string.a7q);
        return false;
    }

    /**
     * Seats are searched first and give (0, seat index); the queue gives (1, the user's summary
     * position); a user in neither gives null.
     */
    public final Pair findSeatPosition(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (int index = 0; index < seats.length; index++) {
            AccountState user = seats[index];
            if (user != null && uid == user.getUid()) {
                Integer row = 0;
                Integer position = index;
                return new Pair<>(row, position);
            }
        }
        for (Object item : new ArrayList<>(onMicUsers)) {
            AccountState user = (AccountState) item;
            if (user != null && uid == user.getUid()) {
                Integer row = 1;
                Integer position = user.getSummary().getPosition();
                return new Pair<>(row, position);
            }
        }
        return null;
    }

    /**
     * Looks only at the eight seats, not at the mic queue.
     */
    public final boolean isSelfOnSeat() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (int index = 0; index < seats.length; index++) {
            AccountState user = seats[index];
            if (user != null && user.getUid() == RcApplication.get().getUid()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isOnMic() { return isSelfOnSeat(); }

    /**
     * Creates an empty RoomData when room is null, so callers can call its getters.
     */
    public final void ensureRoom() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (room == null) {
            room = new RoomData();
        }
    }

    /**
     * Rebuilds the queue: users with a uid above 0 go into onMicUsers, while every slot's state
     * goes into statusList, so indices there follow slot positions. Voice state, game holder and
     * mic controls are refreshed afterwards.
     */
    @Override
    public final void onQueueChanged(List<SeatInfo> list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList queue = onMicUsers;
        queue.clear();
        ArrayList states = statusList;
        states.clear();
        for (SeatInfo info : list) {
            AccountState user = info.getUser();
            if (user != null && user.getUid() > 0) {
                queue.add(user);
            }
            states.add(Integer.valueOf(info.getState()));
        }
        updateVoiceState();
        gameHolder.onResume();
        refreshSelfSeat();
    }

    public final boolean isSeatOccupied(int index, boolean queue) { return isSeatLocked(index, queue); }

    /**
     * With queue true it reads the slot's state in statusList, otherwise seatStates. A non-zero
     * state counts as locked, and an index past the end counts as not locked.
     */
    public final boolean isSeatLocked(int index, boolean queue) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (queue) {
            ArrayList states = statusList;
            return index < states.size() && ((Integer) states.get(index)).intValue() != 0;
        }
        int[] states = seatStates;
        return states != null && index < states.length && states[index] != 0;
    }

    /**
     * Hands the banner to TopBannerTask on the work thread.
     */
    @Override
    public final void onTopBanner(int type, JSONObject object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Log.e("TAG", "onTopBanner");
        TopBannerTask task = new TopBannerTask(this, object, type);
        workHandler.post(task);
    }

    /**
     * Checks a queue slot's state; for state 2, an index past the list also matches. Example:
     * statusList [0, 1] gives true for (5, 2) and (1, 1) and false for (5, 1).
     */
    public final boolean hasSeatState(int index, int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList states = statusList;
        return state == 2 && index >= states.size() || index < states.size() && ((Integer) states.get(index)).intValue() == state;
    }

    /**
     * The room owner gets a type 44 line carrying from, nick and giftId in a map; anyone else gets
     * a type 18 line, highlighted when they are the one who added the room or already have it as a
     * favorite. Both report an analytics event.
     */
    @Override
    public final void onFavorite(JSONObject data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                AccountState from = new AccountState();
                JSONObject object = data;
                from.setUid(object.optInt("from"));
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                int ownerUid = presenter.room.getOwnerUid();
                int selfUid = RcApplication.get().getUid();
                ChatMessage message;
                if (ownerUid == selfUid) {
                    message = new ChatMessage(from, new AccountState(),
                            HtmlCompat.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.ze), object.optString("nick"))), 44);
                    HashMap map = new HashMap<>();
                    map.put("from", object.optString("from"));
                    map.put("nick", object.optString("nick"));
                    map.put("giftId", object.optString("giftId"));
                    message.extra = map;
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    ArrayMap params = new ArrayMap<>();
                    try {
                        params.put("systemnotice_type", "\u623f\u4e3b\u611f\u8c22\u6536\u85cf");
                    } catch (Exception e) {}
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ViewHelpers.sendJsonReport(params);
                } else {
                    message = new ChatMessage(from, new AccountState(),
                            HtmlCompat.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.zd), object.optString("nick"))), 18);
                    message.setHighlight(RcApplication.get().getUid() == from.getUid() || presenter.room.getFavorite() == 1);
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    ArrayMap params = new ArrayMap<>();
                    try {
                        params.put("systemnotice_type", "\u6536\u85cf\u6309\u94ae");
                    } catch (Exception e) {}
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ViewHelpers.sendJsonReport(params);
                }
                presenter.postMessage(message);
            }
        };
        workHandler.post(task);
    }

    /**
     * Adds or removes this room as a favorite through RoomManager; the outcome comes back as
     * events -502 and -503 in onEvent.
     */
    public final void setFavorite(boolean favorite) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (favorite) {
            RoomManager.getInstance().addFavorite(room.getRoomId());
        } else {
            RoomManager.getInstance().removeFavorite(room.getRoomId());
        }
    }

    /**
     * Stores the count, replaces the online list with a copy and redraws it through 1251.
     */
    @Override
    public final void onOnlineUsers(int count, ArrayList list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        memberCount = count;
        ArrayList users = onlineUsers;
        users.clear();
        users.addAll(new ArrayList(list));
        sendToMain(1251);
    }

    /**
     * Dispatches on the error code in arg2. 408 goes down the disconnect path with its retries;
     * 513 asks for the password again; 501 shows the exit dialog; 502 and unknown codes show an
     * error dialog, unknown codes also resetting retries; 510, 514 and 500 show the exit dialog
     * with the reason or a default text.
     */
    public final void handleJoinError(Message message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String reason = (String) message.obj;
        int code = message.arg2;
        if (code != 408) {
            if (code != 510) {
                if (code == 513) {
                    // wrong password: forget it and ask again
                    ChatPrefs.getInstance().savePassword(room.getRoomId(), "");
                    KoomContext current = view;
                    if (current != null) {
                        // The PIN dialog is flagged as failed when a password had been tried, so
                        // it can tell a wrong password from a first request.
                        boolean hadPassword = !TextUtils.isEmpty(password);
                        RoomFragment fragment = (RoomFragment) current;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        DialogManager dialogs = fragment.roomController;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (dialogs.isFinishing()) {
                            return;
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        BaseDialogFragment previous = dialogs.passwordDialog;
                        // Any open password dialog is dismissed and a new PinDialog built, so only
                        // one is shown and it carries the fresh flag.
                        if (previous != null) {
                            previous.dismissAllowingStateLoss();
                            dialogs.passwordDialog = null;
                        }
                        if (dialogs.passwordDialog == null) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("param_fail", hadPassword);
                            PinDialog dialog = new PinDialog();
                            dialog.setArguments(bundle);
                            dialogs.passwordDialog = dialog;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            dialog.callback = dialogs;
                        }
                        BaseDialogFragment shown = dialogs.passwordDialog;
                        if (shown != null) {
                            shown.show(((AppCompatActivity) dialogs.getActivity()).getSupportFragmentManager(), "");
                            return;
                        }
                    }
                    return;
                }
                if (code != 514) {
                    switch (code) {
                        case 500:
                            break;
                        case 501: {
                            KoomContext current = view;
                            if (current != null) {
                                String text = RcApplication.getStringRes(R.string.we);
                                ((RoomFragment) current).showExitDialog(text);
                            }
                            return;
                        }
                        case 502: {
                            KoomContext current = view;
                            if (current != null) {
                                String text = RcApplication.getStringRes(R.string.wf);
                                String button = RcApplication.getStringRes(R.string.x9);
                                ((RoomFragment) current).showErrorDialog(text, button);
                            }
                            return;
                        }
                        default: {
                            KoomContext current = view;
                            if (current != null) {
                                String text = StringUtils.isEmpty(reason) ? RcApplication.getStringRes(R.string.wf) : reason;
                                String button = RcApplication.getStringRes(R.string.x9);
                                ((RoomFragment) current).showErrorDialog(text, button);
                            }
                            retryCount = 0;
                            return;
                        }
                    }
                }
            }
            // Shared by 510, 514 and 500: the exit dialog with the server's reason, or string wf
            // when the reason is empty.
            KoomContext current = view;
            if (current != null) {
                String text = StringUtils.isEmpty(reason) ? RcApplication.getStringRes(R.string.wf) : reason;
                ((RoomFragment) current).showExitDialog(text);
            }
        } else {
            onDisconnected(reason);
        }
    }

    /**
     * Applies the new detail. When the notice changes to a non-empty text it posts a type 7 line
     * with it; otherwise only the background is compared and updated. Room types other than 1 also
     * switch the game, and 1256 redraws the header.
     */
    @Override
    public final void onRoomInfo(GameRoomSource detail) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ensureRoom();
        ChatRoom current = room;
        if (current == null) {
            return;
        }
        String oldNotice = current.getNotice();
        applyRoomDetail(detail);
        String newNotice = room.getNotice();
        // The old notice is read before applyRoomDetail, since applyRoomDetail overwrites it.
        if (!StringUtils.isEmpty(newNotice) && !newNotice.equals(oldNotice)) {
            room.setNotice(detail.getRoomInfo().getNotice());
            ChatMessage message = new ChatMessage(null, null, RcApplication.getStringRes(R.string.acd) + ":" + newNotice, 7);
            Runnable task = new Runnable() {
                @Override
                public final void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RadioRoomPresenter.this.postMessage(message);
                }
            };
            workHandler.post(task);
        } else {
            ChatRoom updated = room;
            if (updated != null && !updated.getBackground().equals(detail.getRoomInfo().getBackground())) {
                room.setBackground(detail.getRoomInfo().getBackground());
            }
        }
        if (roomType != 1) {
            switchGame(room.getGameTypeId());
        }
        sendToMain(1256);
    }

    /**
     * Handles the event ids registered in attach. -503 and -502 set the favorite flag for this
     * room's id and update the favorite icons; 104 and 401 (with data 1) sync user info while
     * online. Any exception, such as a payload of another type, is swallowed.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            int id = event.type;
            if (id != -503) {
                if (id != -502) {
                    if (id != 104) {
                        if (id == 401 && event.success && !offline && ((Integer) event.data).intValue() == 1) {
                            new ArrayMap<>().put("nick", UserCache.getInstance().getCurrentUser().nick);
                            PackedMath.syncUserInfo();
                        }
                    } else if (event.success && !offline) {
                        new ArrayMap<>().put("avatar", UserCache.getInstance().getCurrentUser().avatar);
                        PackedMath.syncUserInfo();
                    }
                } else if (event.success) {
                    ChatRoom current = room;
                    if (current != null && current.getRoomId() == ((Integer) event.payload).intValue()) {
                        room.setFavorite("1");
                        // The favorite toast and icons need a bound screen; FavoriteChangedTask
                        // then runs on the background runner with true.
                        if (attached) {
                            KoomContext roomView = view;
                            String text = RcApplication.getStringRes(R.string.k4);
                            ((FragmentBase) roomView).showToast(text);
                            RoomFragment fragment = (RoomFragment) view;
                            int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            LiveRoomPanel panel = fragment.presenter;
                            if (panel != null) {
                                ReadTracker.readCount = ~(tracked / 13);
                                panel.faceIcon.setVisibility(View.GONE);
                                try {
                                    panel.memberIcon.setVisibility(View.GONE);
                                    ImageView button = panel.memberIcon;
                                    getInstance();
                                    button.setSelected(AccountState.hasManageRole(getSelfUser().getRole()));
                                } catch (Exception e) {}
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            BackgroundRunner.execute(new FavoriteChangedTask(this, true));
                        }
                    }
                }
            } else if (event.success) {
                // Unfavorite shows the favorite icon again and runs FavoriteChangedTask with
                // false.
                ChatRoom current = room;
                if (current != null && current.getRoomId() == ((Integer) event.payload).intValue()) {
                    room.setFavorite("0");
                    KoomContext roomView = view;
                    if (roomView != null) {
                        String text = RcApplication.getStringRes(R.string.i6);
                        ((FragmentBase) roomView).showToast(text);
                        RoomFragment fragment = (RoomFragment) view;
                        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        LiveRoomPanel panel = fragment.presenter;
                        if (panel != null) {
                            ReadTracker.readCount = ~(tracked / 13);
                            panel.faceIcon.setVisibility(View.VISIBLE);
                            panel.memberIcon.setVisibility(View.GONE);
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        BackgroundRunner.execute(new FavoriteChangedTask(this, false));
                    }
                }
            }
        } catch (Exception e) {}
    }

    public final ProgressInfo getMicrophoneState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return microphoneState;
    }

    /**
     * Non-empty chat text becomes a marquee item for the screen through 1282.
     */
    @Override
    public final void onChat(String text, AccountState user, String extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!StringUtils.isEmpty(text)) {
            mainHandler.obtainMessage(1282, new MarqueeView2.Item(user, extra, text)).sendToTarget();
        }
    }

    public final ArrayList getOnMicUsers() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return onMicUsers;
    }

    public final ArrayList getMicUsers() { return getOnMicUsers(); }

    /**
     * Pauses or resumes local capture on the engine that engineType picks: 0 uses the RtcEngine
     * holder, anything else the other holder. Only a real change does anything, so repeated calls
     * with the same value are ignored.
     */
    @Override
    public final void setAudioPaused(boolean paused) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AudioEngineManager voice = AudioEngineManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (voice.engineType == 0) {
            RtcEngineHolder holder = RtcEngineHolder.getInstance();
            int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Pausing saves the mute flag, forces muted and disables local audio; resuming puts
            // the saved flag back.
            if (holder.paused != paused) {
                holder.paused = paused;
                if (paused) {
                    holder.mutedBeforePause = holder.muted;
                    ReadTracker.readCount = ~(tracked / 13);
                    holder.muted = true;
                    RtcEngine engine = holder.engine;
                    if (engine != null) {
                        engine.enableLocalAudio(false);
                    }
                } else {
                    holder.setMuted(holder.mutedBeforePause);
                }
            }
        } else {
            QttEngineHolder holder = QttEngineHolder.getInstance();
            int tracked = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = tracked;
            if (holder.paused != paused) {
                holder.paused = paused;
                if (paused) {
                    holder.mutedBeforePause = holder.muted;
                    ReadTracker.readCount = ~(tracked / 13);
                    holder.muted = true;
                    QttRtcEngine engine = holder.engine;
                    if (engine != null) {
                        engine.enableLocalAudio(false);
                    }
                } else {
                    boolean saved = holder.mutedBeforePause;
                    int tracked2 = ReadTracker.readCount = ~(tracked / 13);
                    if (paused) {
                        holder.mutedBeforePause = saved;
                    } else {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        holder.muted = saved;
                        QttRtcEngine engine = holder.engine;
                        if (engine != null) {
                            engine.enableLocalAudio(!saved);
                        }
                    }
                }
            }
        }
    }

    public final int getDefaultBackground() { return getRoomBadgeRes(); }

    /**
     * Room 520 has its own badge; otherwise the badge follows game type 3, 8 or 9, with a default
     * for any other type.
     */
    public final int getRoomBadgeRes() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (getRoomId() == 520) {
            return R.drawable.a3t;
        }
        int type = gameHolder.getGameType();
        if (type != 3) {
            if (type != 8) {
                if (type != 9) {
                    return R.drawable.a3s;
                }
                return R.drawable.a3v;
            }
            return R.drawable.a3u;
        }
        return R.drawable.a3w;
    }

    /**
     * Main-thread dispatcher for mainHandler. Every path returns true, so Handler's own
     * handleMessage never runs. With no bound screen every message is dropped, and an exception in
     * any case is logged.
     */
    @Override
    public final boolean handleMessage(Message message) {
        int tracked = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = tracked;
        KoomContext current = view;
        if (current == null) {
            return true;
        }
        int what = message.what;
        SparseArray<SeatRank> infos = seatInfos;
        Handler handler = mainHandler;
        try {
            switch (what) {
                // Full seat redraw. It removes queued 1237 and 1292 because updateMicUsers also
                // passes the ranks and display mode.
                case 1237: {
                    ReadTracker.readCount = ~(tracked / 13);
                    handler.removeMessages(1237);
                    handler.removeMessages(1292);
                    KoomContext roomView = view;
                    int mode = this.displayMode;
                    ((RoomFragment) roomView).updateMicUsers(seats, seatStates, mode, infos);
                    return true;
                }
                // Join or room error: hides loading, then handleJoinError picks the dialog or the
                // retry.
                case 1239: {
                    ((FragmentBase) current).hideLoading();
                    handleJoinError(message);
                    return true;
                }
                // Join finished: resets the views, hides loading, tells the screen and asks for a
                // header redraw.
                case 1240: {
                    ((RoomFragment) current).resetViews();
                    ((FragmentBase) view).hideLoading();
                    KoomContext roomView = view;
                    if (roomView != null) {
                        ((RoomFragment) roomView).onJoined();
                    }
                    sendToMain(1256);
                    return true;
                }
                // Appends one line under the adapter's lock and gives the adapter a fresh copy of
                // its items, so the adapter does not share the list being added to.
                case 1243: {
                    ChatMessage chat = (ChatMessage) message.obj;
                    RoomFragment fragment = (RoomFragment) current;
                    int tracked2 = ReadTracker.readCount = ~(tracked / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        MessageAdapter chatList = panel.messageAdapter;
                        synchronized (chatList) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            if (chat == null) {
                                return true;
                            }
                            int before = chatList.items.size();
                            chatList.items.add(chat);
                            chatList.adapter.setItems(new ArrayList<>(chatList.items));
                            int after = chatList.items.size();
                            // remember where this user was mentioned
                            if (15 == chat.subType && !chat.read) {
                                chat.read = true;
                                // A type 15 line is checked once. With more than 10 items, a line
                                // mentioning the local uid has its position recorded and emptyView
                                // shown.
                                if (chatList.adapter.getItemCount() > 10) {
                                    List mentioned = (List) chat.extra;
                                    if (mentioned != null) {
                                        for (Object item : mentioned) {
                                            MentionUser user = (MentionUser) item;
                                            if (String.valueOf(RcApplication.get().getUid()).equals(user.uid)) {
                                                chatList.mentionPositions.add(Integer.valueOf(chatList.adapter.getItemCount() - 1));
                                                chatList.emptyView.setVisibility(View.VISIBLE);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // When the size did not grow by exactly one, the list jumps to the
                            // last item and hides emptyView; otherwise onMessageAdded handles it.
                            if (before + 1 != after) {
                                chatList.dragging = false;
                                chatList.recycler.scrollToPosition(after - 1);
                                chatList.emptyView.setVisibility(View.GONE);
                            } else {
                                chatList.onMessageAdded(false);
                            }
                            return true;
                        }
                    }
                    return true;
                }
                case 1246: {
                    handleGift(message);
                    return true;
                }
                case 1247: {
                    int state = message.arg1;
                    String text = (String) message.obj;
                    boolean flag = message.arg2 == 1;
                    ((RoomFragment) current).onErrorResult(state, text, flag);
                    return true;
                }
                // Online list: replaces its items and sets the count text from memberCount; a null
                // list shows 0.
                case 1251: {
                    handler.removeMessages(1251);
                    KoomContext roomView = view;
                    ArrayList users = onlineUsers;
                    int total = memberCount;
                    RoomFragment fragment = (RoomFragment) roomView;
                    int tracked2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        BadgeListView online = panel.onlineList;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        online.items.clear();
                        if (users == null) {
                            online.countView.setText("0");
                            online.adapter.notifyDataSetChanged();
                            return true;
                        }
                        online.items.addAll(users);
                        online.adapter.notifyDataSetChanged();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(String.valueOf(total));
                        online.countView.setText(builder);
                    }
                    return true;
                }
                case 1253: {
                    handler.removeMessages(1253);
                    KoomContext roomView = view;
                    GameHolder holder = this.gameHolder;
                    ((RoomFragment) roomView).bindGame(holder);
                    return true;
                }
                case 1254: {
                    CarAnimView.Car info = (CarAnimView.Car) message.obj;
                    ((RoomFragment) current).playEntranceEffect(info);
                    return true;
                }
                // Applies a role change only for the local user. Role 200 may edit the topic, and
                // other roles lose the apply count badge.
                case 1255: {
                    AccountState user = (AccountState) message.obj;
                    if (user != null && user.getUid() == RcApplication.get().getUid()) {
                        KoomContext roomView = view;
                        int role = message.arg1;
                        RoomFragment fragment = (RoomFragment) roomView;
                        int tracked2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        LiveRoomPanel panel = fragment.presenter;
                        if (panel != null) {
                            ReadTracker.readCount = ~(tracked2 / 13);
                            panel.topicView.setOnClickListener(role == 200 ? panel : null);
                            panel.topicView.setHint(RcApplication.getStringRes(role == 200 ? R.string.ajh : R.string.zj));
                            if (role != 200) {
                                panel.applyCountView.setVisibility(View.GONE);
                            }
                            panel.memberIcon.setSelected(AccountState.hasManageRole(role));
                            return true;
                        }
                    }
                    return true;
                }
                // Header redraw: cover, room id, name and favorite icons. The owner, or a user who
                // has the room as a favorite, sees no favorite icon, and only managers can tap the
                // topic to edit it.
                case 1256: {
                    handler.removeMessages(1256);
                    KoomContext roomView = view;
                    RoomData data = room;
                    RoomFragment fragment = (RoomFragment) roomView;
                    int tracked2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        ImageLoader.getInstance().loadInto(data.getCover(), panel.borderView);
                        panel.roomIdView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.aco), Integer.valueOf(data.getRoomId())));
                        // the header's title view (attachView finds it); the room's name is its roomInfo rname
                        panel.titleText.setText(data.getName());
                        getInstance();
                        AccountState self = getSelfUser();
                        if (data.getOwnerUid() != RcApplication.get().getUid()) {
                            if (data.getFavorite() == 1) {
                                panel.faceIcon.setVisibility(View.GONE);
                                panel.memberIcon.setVisibility(View.GONE);
                                panel.memberIcon.setSelected(self != null && AccountState.hasManageRole(self.getRole()));
                            } else {
                                panel.faceIcon.setVisibility(View.VISIBLE);
                                panel.memberIcon.setVisibility(View.GONE);
                            }
                        } else {
                            panel.faceIcon.setVisibility(View.GONE);
                            panel.memberIcon.setVisibility(View.GONE);
                            panel.memberIcon.setSelected(self != null && AccountState.hasManageRole(self.getRole()));
                        }
                        String topic = data.getTopic();
                        panel.topicView.setText(topic);
                        panel.topicView.setVisibility(View.VISIBLE);
                        boolean canEdit = self != null && self.isManager();
                        panel.topicView.setOnClickListener(canEdit ? panel : null);
                        panel.topicView.setHint(RcApplication.getStringRes(canEdit ? R.string.ajh : R.string.zj));
                    }
                    fragment.refreshAvatar(data);
                    KoomContext gameView = view;
                    GameHolder holder = this.gameHolder;
                    ((RoomFragment) gameView).bindGame(holder);
                    return true;
                }
                // Wave for one seat: volume 28 or more animates it. A null info clears the waves
                // of every bound seat holder.
                case 1257: {
                    IRtcEngineEventHandler.AudioVolumeInfo info = (IRtcEngineEventHandler.AudioVolumeInfo) message.obj;
                    RoomFragment fragment = (RoomFragment) current;
                    int tracked2 = ReadTracker.readCount = ~(tracked / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        SeatAdapter adapter = panel.seatAdapter;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        SparseArray holders = adapter.boundHolders;
                        if (info == null) {
                            int size = holders.size();
                            for (int index = 0; index < size; index++) {
                                try {
                                    SeatAdapter.SeatViewHolder holder = (SeatAdapter.SeatViewHolder) holders.valueAt(index);
                                    if (holder != null) {
                                        adapter.updateWaveAnimation(holder, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return true;
                        }
                        SeatAdapter.SeatViewHolder holder = (SeatAdapter.SeatViewHolder) holders.get(info.uid);
                        if (holder != null) {
                            adapter.updateWaveAnimation(holder, info.volume >= 28);
                            return true;
                        }
                    }
                    return true;
                }
                // Volume reports stopped: clears every seat wave and gives the game holder a null
                // volume.
                case 1258: {
                    RoomFragment fragment = (RoomFragment) current;
                    int tracked2 = ReadTracker.readCount = ~(tracked / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        SeatAdapter adapter = panel.seatAdapter;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        SparseArray holders = adapter.boundHolders;
                        int size = holders.size();
                        for (int index = 0; index < size; index++) {
                            try {
                                SeatAdapter.SeatViewHolder holder = (SeatAdapter.SeatViewHolder) holders.valueAt(index);
                                if (holder != null) {
                                    adapter.updateWaveAnimation(holder, false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    this.gameHolder.onVolume(null);
                    return true;
                }
                // Local user's seat wave from onLocalSpeaking; a holder that is not bound yet is
                // skipped.
                case 1259: {
                    boolean speaking = (Boolean) message.obj;
                    RoomFragment fragment = (RoomFragment) current;
                    int tracked2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel == null) {
                        return true;
                    }
                    ReadTracker.readCount = ~(tracked2 / 13);
                    SeatAdapter adapter = panel.seatAdapter;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    try {
                        SeatAdapter.SeatViewHolder holder = (SeatAdapter.SeatViewHolder) adapter.boundHolders.get(RcApplication.get().getUid());
                        if (holder != null) {
                            adapter.updateWaveAnimation(holder, speaking);
                        }
                        return true;
                    } catch (Exception e) {
                        return true;
                    }
                }
                // Mic controls. A user (the local one on a seat or in the queue) gets the panel
                // with an icon for banned, muted or open, and the tag keeps the drawable id. Null
                // hides them and shows quick send to non-managers.
                case 1260: {
                    AccountState user = (AccountState) message.obj;
                    RoomFragment fragment = (RoomFragment) current;
                    int tracked2 = ReadTracker.readCount = ~(tracked / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        if (user != null) {
                            if (user.getProfile() != null) {
                                int muteState = user.getProfile().getMuteState();
                                if (user.getProfile().micBanned == 1) {
                                    ImageLoader.getInstance().loadInto(R.drawable.w6, panel.micToggle);
                                    panel.micToggle.setTag(Integer.valueOf(R.drawable.w6));
                                } else if (muteState == 1) {
                                    ImageLoader.getInstance().loadInto(R.drawable.hq, panel.micToggle);
                                    panel.micToggle.setTag(Integer.valueOf(R.drawable.hq));
                                } else {
                                    ImageLoader.getInstance().loadInto(R.drawable.a53, panel.micToggle);
                                    panel.micToggle.setTag(Integer.valueOf(R.drawable.a53));
                                }
                            }
                            panel.micPanel.setVisibility(View.VISIBLE);
                            panel.micToggle.setVisibility(View.VISIBLE);
                            panel.quickSendIcon.setVisibility(View.GONE);
                            return true;
                        }
                        panel.micPanel.setVisibility(View.GONE);
                        panel.micToggle.setVisibility(View.GONE);
                        getInstance();
                        AccountState self = getSelfUser();
                        if (self != null && self.isManager()) {
                            panel.quickSendIcon.setVisibility(View.GONE);
                            return true;
                        }
                        panel.quickSendIcon.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                // Passes both args and the user to the screen's invite prompt.
                case 1261: {
                    AccountState user = (AccountState) message.obj;
                    int first = message.arg1;
                    int second = message.arg2;
                    ((RoomFragment) current).showInvite(first, second, user);
                    return true;
                }
                // Binds one seat item with the action message; a null action is ignored.
                case 1265: {
                    ActionMessage action = (ActionMessage) message.obj;
                    if (action != null) {
                        int first = message.arg1;
                        int second = message.arg2;
                        RoomFragment fragment = (RoomFragment) current;
                        ReadTracker.readCount = ~(tracked / 13);
                        LiveRoomPanel panel = fragment.presenter;
                        if (panel != null) {
                            panel.bindSeatItem(first, action, second);
                            return true;
                        }
                    }
                    return true;
                }
                // Rank header: hot value (left out of the text in right-to-left layouts),
                // popularity and up to three top avatars. Each badge beyond the list's size is
                // hidden.
                case 1266: {
                    handler.removeMessages(1266);
                    KoomContext roomView = view;
                    ChatRoom data = room;
                    ArrayList<AccountState> top = rankUsers;
                    int hot = popularity;
                    RoomFragment fragment = (RoomFragment) roomView;
                    int tracked2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        if (data.getHotValue() > 0) {
                            panel.titleBar.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.mn),
                                    StringUtils.isRtl() ? "" : StringUtils.formatNumber(data.getHotValue())));
                        } else {
                            panel.titleBar.setText(RcApplication.getStringRes(R.string.a5q));
                        }
                        panel.styledTextView.setText(String.valueOf(hot));
                        if (top != null) {
                            if (top.size() > 0) {
                                ImageLoader.getInstance().loadInto(top.get(0).getSummary().getAvatar(), panel.seatBadgeA);
                                panel.seatBadgeA.setVisibility(View.VISIBLE);
                                panel.shadowIconA.setVisibility(View.VISIBLE);
                            } else {
                                panel.seatBadgeA.setVisibility(View.GONE);
                                panel.shadowIconA.setVisibility(View.GONE);
                            }
                            if (top.size() > 1) {
                                ImageLoader.getInstance().loadInto(top.get(1).getSummary().getAvatar(), panel.seatBadgeB);
                                panel.seatBadgeB.setVisibility(View.VISIBLE);
                                panel.shadowIconB.setVisibility(View.VISIBLE);
                            } else {
                                panel.seatBadgeB.setVisibility(View.GONE);
                                panel.shadowIconB.setVisibility(View.GONE);
                            }
                            if (top.size() > 2) {
                                ImageLoader.getInstance().loadInto(top.get(2).getSummary().getAvatar(), panel.seatBadgeC);
                                panel.seatBadgeC.setVisibility(View.VISIBLE);
                                panel.shadowIconC.setVisibility(View.VISIBLE);
                                return true;
                            }
                            panel.shadowIconC.setVisibility(View.GONE);
                            panel.seatBadgeC.setVisibility(View.GONE);
                            return true;
                        }
                    }
                    return true;
                }
                // PK layout by seat count: 4 gives (2, 1), 2 gives (2, 2), any other count or no
                // list gives (0, 0).
                case 1269: {
                    handler.removeMessages(1269);
                    ArrayList pkSeats = this.seatList;
                    if (pkSeats != null) {
                        if (pkSeats.size() == 4) {
                            ((RoomFragment) view).showPkLayout(2, 1, this.seatList, this.displayMode);
                            return true;
                        }
                        if (this.seatList.size() == 2) {
                            ((RoomFragment) view).showPkLayout(2, 2, this.seatList, this.displayMode);
                            return true;
                        }
                        ((RoomFragment) view).showPkLayout(0, 0, this.seatList, this.displayMode);
                        return true;
                    }
                    ((RoomFragment) view).showPkLayout(0, 0, pkSeats, this.displayMode);
                    return true;
                }
                // Seat swap animation. The pair is ordered so first is the smaller, 3 and 4 are
                // skipped, and crossesRow is 1 when the swap spans first index 3 or below and
                // second above 3. Example: 2 and 6 gives 1, 5 and 7 gives 0.
                case 1272: {
                    int first = message.arg1;
                    int second = message.arg2;
                    RoomFragment fragment = (RoomFragment) current;
                    int tracked2 = ReadTracker.readCount = ~(tracked / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        if (first > second) {
                            int swap = first;
                            first = second;
                            second = swap;
                        }
                        if (first == 3 && second == 4) {
                            return true;
                        }
                        // 1 when the swap crosses from the first row into the second
                        int crossesRow = 0;
                        if (first <= 3 && second > 3) {
                            crossesRow = 1;
                        }
                        SeatAdapter adapter = panel.seatAdapter;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ViewGroup container = adapter.recyclerView;
                        View childAt;
                        View fromView;
                        // Both seat views are taken from the recycler's child at each index; a
                        // missing child or view skips the animation.
                        if (container != null && (childAt = container.getChildAt(first)) != null) {
                            fromView = childAt.findViewById(R.id.fj);
                        } else {
                            fromView = null;
                        }
                        SeatAdapter targetAdapter = panel.seatAdapter;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ViewGroup targetContainer = targetAdapter.recyclerView;
                        View targetChild;
                        View toView;
                        if (targetContainer != null && (targetChild = targetContainer.getChildAt(second)) != null) {
                            toView = targetChild.findViewById(R.id.fj);
                        } else {
                            toView = null;
                        }
                        if (fromView != null && toView != null) {
                            ContainerHolder animator = panel.containerHolder;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            View anchor = animator.container;
                            if (anchor == null) {
                                return true;
                            }
                            anchor.post(new SvgaPositionRunnable(animator, fromView, toView, crossesRow));
                            return true;
                        }
                    }
                    return true;
                }
                case 1274: {
                    CallConfig config = callConfig;
                    RoomFragment fragment = (RoomFragment) current;
                    ReadTracker.readCount = ~(tracked / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        panel.updateMicState(config);
                    }
                    return true;
                }
                case 1276: {
                    ActivityInfo info = activityInfo;
                    ((RoomFragment) current).showActivityInfo(info);
                    return true;
                }
                // Status report: defaults status 1, dvid 1 and surplus 10 s, which becomes 10000
                // ms.
                case 1277: {
                    JSONObject data = (JSONObject) message.obj;
                    if (data != null) {
                        int status = data.optInt("status", 1);
                        long voteId = data.optLong("dvid", 1L);
                        long remaining = data.optInt("surplus", 10) * 1000;
                        ((RoomFragment) current).reportStatus(voteId, status, remaining);
                    }
                    return true;
                }
                case 1278: {
                    ((RoomFragment) current).updateMicrophoneState();
                    return true;
                }
                case 1280: {
                    DialogManager.getInstance().showRankDialog(3);
                    return true;
                }
                case 1281: {
                    DialogManager.getInstance().openUrl((String) message.obj);
                    return true;
                }
                case 1282: {
                    MarqueeView2.Item item = (MarqueeView2.Item) message.obj;
                    ((RoomFragment) current).showMarquee(item);
                    return true;
                }
                case 1283: {
                    RoomFragment fragment = (RoomFragment) current;
                    ReadTracker.readCount = ~(tracked / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        panel.refreshNotice();
                    }
                    return true;
                }
                case 1284: {
                    ((RoomFragment) current).showBannerEntry();
                    return true;
                }
                // Reloads the whole chat list and drops queued appends, whose lines are already in
                // messageQueue.
                case 1285: {
                    handler.removeMessages(1243);
                    KoomContext roomView = view;
                    if (roomView != null) {
                        BoundedList<ChatMessage> queue = messageQueue;
                        ((RoomFragment) roomView).setMessages(queue, false);
                    }
                    return true;
                }
                case 1286: {
                    int first = message.arg1;
                    int second = message.arg2;
                    ((RoomFragment) current).updateCounters(first, second);
                    return true;
                }
                case 1287: {
                    ((RoomFragment) current).showRechargeEntry();
                    return true;
                }
                case 1293: {
                    ((RoomFragment) current).showConfirmDialog(message.arg1, message.arg2);
                    return true;
                }
                case 1288: {
                    int mode = menuType;
                    RoomFragment fragment = (RoomFragment) current;
                    int tracked2 = ReadTracker.readCount = ~(tracked / 13);
                    if (fragment.presenter != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        if (mode == 1) {
                            getInstance();
                            getSelfUser();
                            return true;
                        }
                    }
                    return true;
                }
                case 1289: {
                    NoticeBanner.Notice notice = (NoticeBanner.Notice) message.obj;
                    ((RoomFragment) current).showNotice(notice);
                    return true;
                }
                // SVGA animation: arg1 1 plays it now, otherwise it is enqueued on the player.
                case 1290: {
                    SvgaAnim anim = (SvgaAnim) message.obj;
                    boolean immediate = message.arg1 == 1;
                    RoomFragment fragment = (RoomFragment) current;
                    ReadTracker.readCount = ~(tracked / 13);
                    fragment.ensureSvgaPlayer();
                    if (immediate) {
                        fragment.svgaPlayer.playNow(anim);
                        return true;
                    }
                    fragment.svgaPlayer.enqueue(anim);
                    return true;
                }
                // Apply count badge with the formatted count, hidden at 0.
                case 1291: {
                    int applyCount = message.arg1;
                    RoomFragment fragment = (RoomFragment) current;
                    int tracked2 = ReadTracker.readCount = ~(tracked / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel != null) {
                        ReadTracker.readCount = ~(tracked2 / 13);
                        panel.applyCountView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.yx), String.valueOf(applyCount)));
                        panel.applyCountView.setVisibility(applyCount > 0 ? View.VISIBLE : View.GONE);
                    }
                    return true;
                }
                // Stores the mode and ranks on the seat adapter. A mode change only toggles the
                // coin text of visible holders (shown in mode 1); otherwise, in mode 1, each
                // ranked uid with a bound holder gets its gift info bound again.
                case 1292: {
                    int mode = this.displayMode;
                    boolean modeChanged = message.arg1 == 1;
                    RoomFragment fragment = (RoomFragment) current;
                    int tracked2 = ReadTracker.readCount = ~(tracked / 13);
                    LiveRoomPanel panel = fragment.presenter;
                    if (panel == null) {
                        return true;
                    }
                    ReadTracker.readCount = ~(tracked2 / 13);
                    SeatAdapter adapter = panel.seatAdapter;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    try {
                        adapter.seatStyle = mode;
                        adapter.rankInfos = infos;
                        if (modeChanged) {
                            for (int index = 0; index < adapter.getItemCount(); index++) {
                                RecyclerView list = adapter.recyclerView;
                                SeatAdapter.SeatViewHolder holder = (SeatAdapter.SeatViewHolder) list.getChildViewHolder(list.getChildAt(index));
                                if (holder != null && holder.getAbsoluteAdapterPosition() >= 0) {
                                    holder.coinText.setVisibility(adapter.seatStyle == 1 ? View.VISIBLE : View.GONE);
                                }
                            }
                            return true;
                        }
                        if (mode == 1) {
                            int size = infos.size();
                            for (int index = 0; index < size; index++) {
                                SeatRank info = infos.valueAt(index);
                                if (info != null) {
                                    SeatAdapter.SeatViewHolder holder = (SeatAdapter.SeatViewHolder) adapter.boundHolders.get(info.uid);
                                    if (holder != null) {
                                        SpannableStringBuilder builder = SpannableStringBuilder.valueOf("x");
                                        // newDrawable makes a separate instance per span, so
                                        // setting bounds here leaves the adapter's placeholder
                                        // unchanged.
                                        Drawable drawable = adapter.placeholderDrawable.getConstantState().newDrawable();
                                        drawable.setBounds(0, 0, adapter.placeholderDrawable.getIntrinsicWidth(), adapter.placeholderDrawable.getMinimumHeight());
                                        builder.setSpan(new CenteredImageSpan(drawable), 0, builder.length(), 33);
                                        adapter.bindGiftInfo(holder, builder, info);
                                    }
                                }
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        return true;
                    }
                }
                default:
                    return true;
            }
        } catch (Exception e) {
            Logger.error("VU", e);
            return true;
        }
    }

    /**
     * Renews the token only on the RtcEngine holder (engineType 0) and keeps it in holder.token;
     * empty tokens are ignored.
     */
    @Override
    public final void onTokenRenew(String token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!StringUtils.isEmpty(token)) {
            AudioEngineManager voice = AudioEngineManager.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (voice.engineType == 0) {
                RtcEngineHolder holder = RtcEngineHolder.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                holder.token = token;
                holder.engine.renewToken(token);
            }
        }
    }

    public final CallConfig getCallConfig() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return callConfig;
    }

    /**
     * Skipped in game type 10; otherwise the swap animation runs through 1272.
     */
    @Override
    public final void onSeatSwap(int from, int to) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (gameHolder.getGameType() == 10) {
            return;
        }
        Message.obtain(mainHandler, 1272, from, to).sendToTarget();
    }

    public final GameHolder getGameHolder() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return gameHolder;
    }

    /**
     * surplus seconds become an elapsedRealtime end time, surplus 30 giving now plus 30000 ms.
     * With bagNum 0 and no bag, luckyBag stays null; an existing bag is kept and updated to bagNum
     * 0. 1283 refreshes the notice.
     */
    @Override
    public final void onBagUpdate(JSONObject object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int bagCount = object.optInt("bagNum");
        PrizeBean bag = luckyBag;
        if (bagCount > 0 && bag == null) {
            bag = new PrizeBean();
        }
        if (bag != null) {
            bag.bid = object.optInt("bid");
            bag.prizeType = object.optInt("prizeType");
            long remaining = object.optInt("surplus", 0) * 1000;
            bag.endTime = SystemClock.elapsedRealtime() + remaining;
            bag.bagNum = bagCount;
            bag.subType = object.optInt("subType");
        }
        luckyBag = bag;
        sendToMain(1283);
    }

    /**
     * With uid above 0 it returns that user from the seats, then the queue, else a placeholder.
     * With uid 0 or below it returns everyone but the local user, queue first and then seats. The
     * list cannot be modified.
     */
    public final List<AccountState> getSeatUsers(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<AccountState> list = new ArrayList<>();
        ArrayList queue = onMicUsers;
        int index = 0;
        AccountState[] seatArray = seats;
        if (uid > 0) {
            for (; index < seatArray.length; index++) {
                AccountState user = seatArray[index];
                if (user != null && user.getUid() == uid) {
                    list.add(user);
                    break;
                }
            }
            // A user found nowhere gets a placeholder with seat index -1, built from the cached
            // profile's nick and VIP flag when the cache has one.
            if (list.isEmpty()) {
                for (Object item : new ArrayList<>(queue)) {
                    AccountState user = (AccountState) item;
                    if (user != null && user.getUid() == uid) {
                        list.add(user);
                        break;
                    }
                }
            }
            // not in the room: build a placeholder from the cached profile
            if (list.isEmpty()) {
                UserInfo2 profile = UserCache.getInstance().getUserInfo(uid, null, null);
                AccountState user = new AccountState();
                user.setUid(uid);
                if (profile != null) {
                    user.setNick(profile.getNick());
                    user.setRemark(user.getRemark());
                }
                AccountState.RoomSummary detail = new AccountState.RoomSummary();
                detail.setSeatIndex(-1);
                if (profile != null) {
                    detail.setVip(profile.vipInfo != null ? profile.vipInfo.getIsVip() : 0);
                }
                user.setSummary(detail);
                list.add(user);
            }
        } else {
            for (Object item : new ArrayList<>(queue)) {
                AccountState user = (AccountState) item;
                if (user != null && user.getUid() != RcApplication.get().getUid()) {
                    list.add(user);
                }
            }
            int length = seatArray.length;
            for (; index < length; index++) {
                AccountState user = seatArray[index];
                if (user != null && user.getUid() != RcApplication.get().getUid()) {
                    list.add(user);
                }
            }
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * Code 408 uses the string wg instead of the server's reason; handleJoinError then treats 408
     * as a disconnect. With no bound screen the error is held, replacing an older one.
     */
    @Override
    public final void onJoinFailed(int errorType, int errorCode, String reason) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String text = errorCode == 408 ? RcApplication.getStringRes(R.string.wg) : reason;
        Handler handler = mainHandler;
        Message message = Message.obtain(handler, 1239);
        message.obj = text;
        message.arg1 = errorType;
        message.arg2 = errorCode;
        offline = true;
        if (attached) {
            handler.sendMessage(message);
        } else {
            LinkedList queued = pendingMessages;
            queued.clear();
            queued.add(message);
        }
    }

    public final List<SeatRank> getSeatList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return seatList;
    }

    /**
     * Forwards both ints and the user to the screen as 1261, only while a screen is bound.
     */
    @Override
    public final void onSeatAction(int first, int second, AccountState user) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (attached) {
            Message.obtain(mainHandler, 1261, first, second, user).sendToTarget();
        }
    }

    /**
     * Looks the uid up in roomMembers; null when absent, and any exception also gives null.
     */
    public final SeatGiftInfo getSeatInfo(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return roomMembers.get(uid);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reuses the existing BannerInfo or creates one, ratio defaulting to 1.24, and 1284 shows the
     * banner entry.
     */
    @Override
    public final void onBannerInfo(JSONObject object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BannerInfo info = bannerInfo;
        if (info == null) {
            info = new BannerInfo();
        }
        info.status = object.optInt("status", 0);
        info.jumpUrl = object.optString("jumpUrl", "");
        info.ratio = (float) object.optDouble("ratio", 1.24);
        bannerInfo = info;
        sendToMain(1284);
    }

    /**
     * A leaving user stops the rank timer when they are its target and loses any pending greeting.
     */
    @Override
    public final void onUserLeave(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SeatTimer timer = rankTimer;
        if (uid == timer.getTargetUid()) {
            timer.clearTarget();
        }
        HashSet invites = pendingInvites;
        if (invites != null) {
            invites.remove(uid);
        }
    }

    /** Version B's name (AppContext2.getCurrentRoom): the room joined. */
    public final RoomData getCurrentRoom() {
        return getRoom();
    }

    /** The room's own look, shown for its default theme: its cover. */
    public final String getDefaultTheme() {
        return room.getCoverUrl();
    }

    /**
     * When room is missing or has id 0 while online, it is rebuilt from PackedMath's room detail.
     * Offline, room is returned as it is, which can be null before any attach.
     */
    public final RoomData getRoom() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatRoom current = room;
        if ((current == null || current.getRoomId() == 0) && isAttached()) {
            GameRoomSource detail = PackedMath.getRoomDetail();
            RoomData data = room = new RoomData();
            if (detail != null) {
                data.setRoomId(String.valueOf(detail.getRoomId()));
                applyRoomDetail(detail);
            }
        }
        return room;
    }

    public final String getRoomIcon() { return room.getCoverUrl(); }

    /**
     * Cleans the text on the work thread and posts it as a type 7 line. Example: "a\n\n\nb"
     * becomes "a\nb".
     */
    @Override
    public final void onSystemMessage(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String raw = text;
                // strip direction marks and collapse repeated line breaks
                String cleaned = raw != null
                        ? raw.replaceAll("\\u200E", "").replaceAll("\\u202E", "").replaceAll("(\r\n){2,}", "\r\n")
                        .replaceAll("\r{2,}", "\r").replaceAll("\n{2,}", "\n") : raw;
                ChatMessage message = new ChatMessage(null, null, cleaned, 7);
                RadioRoomPresenter.this.postMessage(message);
            }
        };
        workHandler.post(task);
    }

    public final int currentRid() { return getRoomId(); }

    /**
     * Prefers the id in PackedMath's room detail, then room's id, then 0 when neither exists.
     */
    public final int getRoomId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GameRoomSource detail = PackedMath.getRoomDetail();
        int roomId;
        if (detail != null) {
            roomId = detail.getRoomId();
        } else {
            ChatRoom current = room;
            roomId = current != null ? current.getRoomId() : 0;
        }
        return roomId;
    }

    /**
     * Promotions to 200 or 1, and demotions from 200 or 1 to 10, get a type 7 line; other changes
     * get none. The local user's new role goes to the game holder, a seated user triggers a seat
     * redraw, and 1255 updates the role-dependent controls.
     */
    @Override
    public final void onRoleChanged(AccountState user, int oldRole, int newRole) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessage message = new ChatMessage(null, null, "", 7);
        if (newRole == 200) {
            message.setContent(StringUtils.formatSafe(RcApplication.getStringRes(R.string.afr), user.getNick()));
        } else if (newRole == 1) {
            message.setContent(StringUtils.formatSafe(RcApplication.getStringRes(R.string.afx), user.getNick()));
        } else if (oldRole == 200 && newRole == 10) {
            message.setContent(StringUtils.formatSafe(RcApplication.getStringRes(R.string.i4), user.getNick()));
        } else if (oldRole == 1 && newRole == 10) {
            message.setContent(StringUtils.formatSafe(RcApplication.getStringRes(R.string.i_), user.getNick()));
        }
        CharSequence text = message.content;
        // Only a change that produced text is posted, through EnqueueNoticeTask on the work
        // thread.
        if (text != null && !StringUtils.isEmpty(text.toString())) {
            EnqueueNoticeTask task = new EnqueueNoticeTask(this, message);
            workHandler.post(task);
        }
        if (user.getUid() == RcApplication.get().getUid()) {
            gameHolder.updatePlayState(newRole);
        }
        if (userById.get(user.getUid()) != null) {
            sendToMain(1237);
        }
        if (attached) {
            Message update = Message.obtain(mainHandler, 1255);
            update.obj = user;
            update.arg1 = newRole;
            update.sendToTarget();
        }
    }

    public final AccountState[] getSeats() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return seats;
    }

    /**
     * Hands the interaction to ChatMessageTask on the work thread.
     */
    @Override
    public final void onInteraction(String type, AccountState from, AccountState to, JSONObject object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessageTask task = new ChatMessageTask(this, type, from, to, object);
        workHandler.post(task);
    }

    /**
     * Seats first, then a copy of the queue; null when the uid is in neither.
     */
    public final AccountState findUserById(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (int index = 0; index < seats.length; index++) {
            AccountState user = seats[index];
            if (user != null && user.getUid() == uid) {
                return user;
            }
        }
        for (Object item : new ArrayList<>(onMicUsers)) {
            AccountState user = (AccountState) item;
            if (user != null && user.getUid() == uid) {
                return user;
            }
        }
        return null;
    }

    /**
     * Builds a follow line on the work thread. When the local user was followed, the line is not
     * highlighted, uses string yj and reports analytics; otherwise it is highlighted and uses yi.
     */
    @Override
    public final void onFollowed(JSONObject data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                AccountState from = new AccountState();
                JSONObject object = data;
                from.setUid(object.optInt("from"));
                from.setNick(object.optString("fromNick"));
                AccountState to = new AccountState();
                int toUid = object.optInt("to");
                to.setUid(object.optInt("to"));
                to.setNick(object.optString("toNick"));
                ChatMessage message = new ChatMessage();
                message.extra = object.optInt("giftId");
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                message.fromUser = from;
                ReadTracker.readCount = ~(tracked / 13);
                message.toUser = to;
                int textRes;
                if (toUid == RcApplication.get().getUid()) {
                    message.setHighlight(false);
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    ArrayMap params = new ArrayMap<>();
                    try {
                        params.put("systemnotice_type", "\u611f\u8c22\u5173\u6ce8");
                    } catch (Exception e) {}
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ViewHelpers.sendJsonReport(params);
                    textRes = R.string.yj;
                } else {
                    message.setHighlight(true);
                    textRes = R.string.yi;
                }
                message.setContent(HtmlCompat.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(textRes), from.getNick(), to.getNick())));
                RadioRoomPresenter.this.postMessage(message);
            }
        };
        workHandler.post(task);
    }

    /**
     * Entering a room. A different room id first leaves the current room. When no room with a
     * positive id remains, target becomes room. A new room resets the mute state and the rank
     * timer with targetUid. RoomActivity then starts, with param_onattach telling whether the room
     * changed.
     */
    public final synchronized void attach(int targetUid, ChatRoom target) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatRoom current = room;
        boolean changed;
        if (current != null && current.getRoomId() != target.getRoomId()) {
            onRoomSwitch();
            leaveRoom();
            changed = true;
        } else {
            changed = false;
        }
        ChatRoom remaining = room;
        if (remaining == null || remaining.getRoomId() <= 0) {
            if (target instanceof RoomData) {
                room = (RoomData) target;
            } else {
                // A ChatRoom that is not a RoomData is turned into one with a Gson round trip,
                // which copies the fields whose JSON names match.
                Gson gson = new Gson();
                room = gson.fromJson(gson.toJson(target), RoomData.class);
            }
            ownerUid = room.getOwnerUid();
            changed = true;
        }
        if (changed) {
            muted = false;
            prevMuted = false;
            rankTimer.reset();
            rankTimer.setTargetUid(targetUid);
        }
        // Fetches the local user's info into the cache when not yet online and not cached.
        if (offline && UserCache.getInstance().get(RcApplication.get().getUid()) == null) {
            UserCache.getInstance().getUserInfo(RcApplication.get().getUid(), null, null);
        }
        started = true;
        Intent intent = new Intent(RcApplication.get(), RoomActivity.class);
        intent.putExtra("param_onattach", changed);
        JumpUtils.safeStartActivity(RcApplication.get(), intent);
        // Unregistering first keeps a single subscription when attach runs again for the same
        // room.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this, -503, -502, 401, 104);
    }

    /**
     * Stores the mode and replaces the PK seats, creating the list on first use; 1269 redraws the
     * layout.
     */
    @Override
    public final void onPkSeats(int mode, List list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.displayMode = mode;
        if (seatList == null) {
            seatList = new ArrayList<>();
        }
        seatList.clear();
        seatList.addAll(list);
        sendToMain(1269);
    }

    public final void applyRoomInfoAndOpen(ChatRoom target) { attach(target); }

    public final void applyRoomInfo(int targetUid, ChatRoom target) { attach(targetUid, target); }

    public final void enterRoom(ChatRoom target) { attach(target); }

    /**
     * Enters with target uid 0, so the rank timer gets no target.
     */
    public final synchronized void attach(ChatRoom target) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        attach(0, target);
    }

    /**
     * Posts a type 39 line carrying the bag. subType 1 or 2 names the room from PackedMath's
     * detail (empty when it has none); any other subType uses string yk.
     */
    @Override
    public final void onLuckyBagSent(AccountState user, PrizeBean bag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessage message = new ChatMessage(user, new AccountState(), "", 39);
        message.extra = bag;
        int subType = bag.subType;
        if (subType != 1 && subType != 2) {
            message.setContent(RcApplication.getStringRes(R.string.yk));
        } else {
            GameRoomSource detail = PackedMath.getRoomDetail();
            if (detail != null && detail.getRoomInfo() != null) {
                message.setContent(StringUtils.formatSafe(RcApplication.getStringRes(R.string.yl), detail.getRoomInfo().getName()));
            } else {
                message.setContent(StringUtils.formatSafe(RcApplication.getStringRes(R.string.yl), ""));
            }
        }
        postMessage(message);
    }

    /**
     * True while joined to the room, which is not the same as a screen being bound; attached
     * tracks the screen.
     */
    public final boolean isAttached() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return !offline;
    }

    /** UserCardDialog's name of isAttached. */
    public final boolean isJoined() {
        return isAttached();
    }

    /** Version B's openPage (the country picker's action button): the main screen on its tab "page", over the screens above it when clearTop. */
    public final void openPage(int page, boolean clearTop) {
        Intent intent = new Intent(RcApplication.get(), app.ui.MainActivity.class).putExtra("jump", page);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        JumpUtils.safeStartActivity(RcApplication.get(), intent);
    }

    /** Version B's name (unnamed.ProfileDialog's mention): whether the user is in the room to act in it. */
    public boolean checkAccess(boolean showTip) {
        return isAttached();
    }

    /** Version B's form (unnamed.ProfileDialog): the mic controls are hidden outside a room. */
    public boolean isMicHidden() {
        return !isAttached();
    }

    /** Version B's name (unnamed.ProfileDialog): my own user in the room, null outside it. */
    public AccountState getMyCachedUser() {
        return getSelfUser();
    }

    /** Version B's form (unnamed.ProfileDialog): the room owner's uid, 0 outside a room. */
    public int getOwnerUid() {
        return room != null ? room.getOwnerUid() : 0;
    }

    /** Version B's name (unnamed.SessionListFragment, AppContext2.getCurrent().getUserInfo()): the room's user, its owner, as the server's detail (else room) names them; uid 0 outside a room. */
    public UserInfo2 getUserInfo() {
        GameRoomSource detail = PackedMath.getRoomDetail();
        UserInfo2 owner = new UserInfo2();
        owner.setUid(detail != null ? detail.getOwnerId() : getOwnerUid());
        return owner;
    }

    /**
     * Code 200 posts a type 37 line with the level drawn as number spans at 47/62 of
     * Dimens.badgeSize and at badgeSize, so a badgeSize of 62 gives 47 and 62. Code 30001 opens
     * the rank dialog through 1280, and errors are logged.
     */
    @Override
    public final void onLevelUp(int code, int level, AccountState user) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (code == 200) {
                int size;
                postMessage(new ChatMessage(user, new AccountState(), StringUtils.buildNumberSpans(level, 2, (size = Dimens.badgeSize) * 47 / 62, size), 37));
            } else if (code == 30001) {
                Message.obtain(mainHandler, 1280).sendToTarget();
            }
        } catch (Exception e) {
            Logger.error("VU", e);
        }
    }

    /**
     * On the background runner, under the joined lock, it finds the local user on a seat or in the
     * queue and whether anyone is present. It joins only while online, not yet joined, with no
     * pause jobs, and when someone is present or the game type is 3; otherwise it only applies the
     * role.
     */
    public final void joinRadio() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundRunner.execute(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Logger.info("VU", "joinRadioSyn start");
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                synchronized (presenter.joined) {
                    boolean roomEmpty = false;
                    boolean noSeatUsers = true;
                    int index = 0;
                    try {
                        AccountState self;
                        while (true) {
                            AccountState[] seatArray = presenter.seats;
                            if (index >= seatArray.length) {
                                self = null;
                                break;
                            }
                            self = seatArray[index];
                            if (self != null) {
                                noSeatUsers = false;
                            }
                            if (self != null && self.getUid() == RcApplication.get().getUid()) {
                                break;
                            }
                            index++;
                        }
                        searchQueue: {
                            // When the local user is found in the queue, the labelled break skips
                            // the assignment, so roomEmpty stays false.
                            if (self == null) {
                                for (Object item : new ArrayList<>(presenter.onMicUsers)) {
                                    AccountState user = (AccountState) item;
                                    if (user != null && user.getUid() == RcApplication.get().getUid()) {
                                        self = user;
                                        break searchQueue;
                                    }
                                    noSeatUsers = false;
                                }
                            }
                            roomEmpty = noSeatUsers;
                        }
                        // the voice channel is joined only when someone is on a seat, or in game type 3
                        if (!presenter.offline && !presenter.joined.get() && presenter.pendingJobs.isEmpty()
                                && (!roomEmpty || presenter.gameHolder.getGameType() == 3)) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            StreamService service = PackedMath.streamService;
                            StreamConfig config;
                            if (service != null) {
                                config = service.getConfig();
                            } else {
                                config = new StreamConfig();
                            }
                            // joined is set before the engine calls, so a failure midway still
                            // leaves it true and leaveRadio will tear the engine down.
                            presenter.joined.set(true);
                            AudioEngineManager voice = AudioEngineManager.getInstance();
                            String provider = config.getProvider();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // Provider "qtt" selects engine 1 and any other value engine 0;
                            // initEngine and joinChannel then use that choice with the config's
                            // channel and token.
                            voice.engineType = "qtt".equals(provider) ? 1 : 0;
                            AudioEngineManager.getInstance().initEngine(presenter);
                            AudioEngineManager.getInstance().joinChannel(config.getChannel(), config.getToken());
                            LocalMusicPlayer.getInstance().reset();
                            presenter.applyRole(self);
                            presenter.applyMicState(presenter.muted);
                        } else {
                            // Already joined, paused or empty: only the role is reapplied to the
                            // running engine.
                            presenter.applyRole(self);
                        }
                    } catch (Exception e) {}
                }
                Logger.info("VU", "joinRadioSyn  end");
            }
        });
    }

    /** A notice (code 200) from a chat message becomes a notice line in the room chat. */
    public final void onNotice(int code, String text, AccountState user) {
        if (code == 200 && !StringUtils.isEmpty(text)) {
            workHandler.post(new EnqueueNoticeTask(this, new ChatMessage(null, null, text, 7)));
        }
    }

    /** A room activity started: the room screen asks whether to start it here too. */
    @Override
    public final void onActStart(int actId, int themeType) {
        Message.obtain(mainHandler, 1293, actId, themeType).sendToTarget();
    }

    /**
     * Passes both counters to the screen's updateCounters through 1286.
     */
    @Override
    public final void onCountersChanged(int first, int second) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message.obtain(mainHandler, 1286, first, second, "").sendToTarget();
    }

    /**
     * On the background runner, under the joined lock. getAndSet(false) makes it act once per
     * join: it stops local music mixing, leaves and releases the engine and clears speakingUids.
     */
    public final void leaveRadio() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundRunner.execute(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Logger.info("VU", "leaveRadio start");
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                synchronized (presenter.joined) {
                    if (presenter.joined.getAndSet(false)) {
                        if (LocalMusicPlayer.getInstance().isPlaying()) {
                            LocalMusicPlayer.getInstance();
                            LocalMusicPlayer.playMusic(LocalMusicPlayer.getInstance(), null);
                            AudioEngineManager.getInstance().stopAudioMixing();
                        }
                        AudioEngineManager.getInstance().synchronizeLock();
                        AudioEngineManager.getInstance().leaveChannel();
                        AudioEngineManager.getInstance().clearCallback();
                        AudioEngineManager.getInstance().release();
                        presenter.speakingUids.clear();
                    }
                }
                Logger.info("VU", "leaveRadio end");
            }
        });
    }

    /**
     * Replaces the members with one entry per receiving uid, a later duplicate uid replacing an
     * earlier one, pauses the game holder and redraws the seats while a screen is bound.
     */
    @Override
    public final void onMembersChanged(ArrayList list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SparseArray<SeatGiftInfo> members = roomMembers;
        members.clear();
        for (SeatGiftInfo member : (ArrayList<SeatGiftInfo>) list) {
            members.put(member.to.getUid(), member);
        }
        gameHolder.onPause();
        if (attached) {
            sendToMain(1237);
        }
    }

    /**
     * Saves the online count when online, unregisters from GroupManager and EventBus, and clears
     * both handler queues, which stops guide ticks, pending greetings and rejoins. It then
     * replaces the game holder, tells the server with LeaveRoomTask (id 0 when there was no room)
     * and resets every field to its starting value.
     */
    public final void leaveRoom() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Logger.info("VU", "leaveRoom start");
        RoomData current = room;
        if (current != null && !offline) {
            current.setOnlineCount(memberCount);
            try {
                BackgroundRunner.execute(new SaveRoomTask(current));
            } catch (Exception e) {}
        }
        GroupManager manager = GroupManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        manager.listeners.remove(this);
        Handler handler = mainHandler;
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(tickTask);
        workHandler.removeCallbacksAndMessages(null);
        gameHolder.destroy();
        gameHolder = new GameToolPresenter();
        // current was read before room is replaced below, so the server gets the id of the room
        // being left.
        int roomId = current == null ? 0 : current.getRoomId();
        BackgroundRunner.execute(new LeaveRoomTask(roomId));
        pendingMessages.clear();
        attached = false;
        CallConfig config = getCallConfig();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        config.display = 0;
        config.disabled = 1;
        config.status = 0;
        config.fansCount = 0;
        config.goalNum = 20;
        config.callTimesADay = 1;
        config.onceCallTime = 1800;
        config.endTime = 0L;
        config.shown = false;
        view = null;
        room = new RoomData();
        ownerUid = 0;
        for (int index = 0; index < seats.length; index++) {
            seats[index] = null;
            seatStates[index] = 0;
        }
        onMicUsers.clear();
        try {
            statusList.clear();
            userById.clear();
            seatInfos.clear();
            roomMembers.clear();
        } catch (Exception e) {}
        onlineUsers.clear();
        messageQueue.clear();
        // leaveRadio runs only when online; offline is set afterwards so this check still sees the
        // old state.
        if (!offline) {
            leaveRadio();
        }
        offline = true;
        SeatFlash.close();
        SeatFlash.setActive(false);
        ArrayList<AccountState> top = rankUsers;
        if (top != null) {
            top.clear();
        }
        popularity = 0;
        tickCount = 0;
        displayMode = 1;
        this.roomTitle = "";
        roomState = 0;
        retryCount = 0;
        menuType = 0;
        seatList = null;
        muted = false;
        prevMuted = false;
        rankTimer.reset();
        pendingJobs.clear();
        ActivityInfo activity = activityInfo;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        activity.state = 1;
        activity.progress = 0;
        activity.startTime = 0L;
        activity.endTime = 0L;
        ProgressInfo state = microphoneState;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        state.status = 3;
        state.process = 0;
        state.actId = "0";
        bannerInfo = null;
        rechargeInfo = null;
        luckyBag = null;
        pendingInvites = null;
        // AudioModeResetTask runs on the background runner, and the local player loses its
        // listener.
        BackgroundRunner.execute(new AudioModeResetTask());
        LocalMusicPlayer player = LocalMusicPlayer.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        player.listener = null;
        Logger.info("VU", "leaveRoom end");
    }

    /**
     * Marks the room online and applies the server detail, which is read without a null check. It
     * then switches the game, tells the screen (1240), reloads the chat (1285), broadcasts event
     * 6606 with the room and starts the guide ticks when one is due.
     */
    @Override
    public final void onJoined(int roomId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GestureToggleView.opened = false;
        ensureRoom();
        room.setRoomId(String.valueOf(roomId));
        offline = false;
        GameRoomSource detail = PackedMath.getRoomDetail();
        roomType = detail.getRoomInfo().getRoomType();
        applyRoomDetail(detail);
        switchGame(room.getGameTypeId());
        Handler handler = mainHandler;
        Message.obtain(handler, 1240).sendToTarget();
        sendToMain(1285);
        if (room != null) {
            EventBus.Event event = new EventBus.Event(6606);
            event.data = room;
            EventBus.getDefault().post(event);
        }
        if (ChatPrefs.getInstance().shouldShowShareGuide(room.getRoomId()) || ChatPrefs.getInstance().shouldShowCollectGuide(room.getRoomId())) {
            handler.postDelayed(tickTask, 60000L);
        }
        retryCount = 0;
        ChatRoom current = room;
        int count = memberCount;
        // A count of 0 or below is stored as 1, counting the user who just joined.
        current.setOnlineCount(count <= 0 ? 1 : count);
        RoomStore.getInstance();
        RoomData data = room;
        RoomStore.upsertRoom(data);
        Gson gson = new Gson();
        // The hot value and medal request gets a Gson copy of the room, not the live object.
        RoomData copy = gson.fromJson(gson.toJson(room), RoomData.class);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String roomIds = "" + copy.getRoomId();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getHotvalAndMedal");
        params.put("rids", roomIds);
        HttpClient.post(params, new RoomInfoUpdateCallback(this, copy));
        // A password that worked is saved for this room, which joinRoom reads back for seven days.
        if (!TextUtils.isEmpty(password)) {
            ChatPrefs.getInstance().savePassword(roomId, password);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HttpClient.get(ApiParams.buildActionParams("user.getWhiteList"), new MemberListCallback(this));
    }

    /**
     * Always stores the wanted state but touches the engine only while online and joined. Mute
     * silences all remote audio and sets mixing volume 0. Unmute restores remote audio and sets
     * mixing volume to MusicPresenter.defaultPitch in game type 3, else the local player's volume.
     */
    public final void applyMicState(boolean mute) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.muted = mute;
        if (!offline && joined.get()) {
            try {
                if (mute) {
                    AudioEngineManager.getInstance().muteAllRemoteAudio(true);
                    AudioEngineManager.getInstance().setMixingVolume(0);
                } else {
                    AudioEngineManager.getInstance().muteAllRemoteAudio(false);
                    AudioEngineManager voice = AudioEngineManager.getInstance();
                    int volume;
                    if (gameHolder.getGameType() == 3) {
                        volume = MusicPresenter.defaultPitch;
                    } else {
                        LocalMusicPlayer player = LocalMusicPlayer.getInstance();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        volume = player.volume;
                    }
                    voice.setMixingVolume(volume);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Only managers see the apply count, coalesced like sendToMain while a screen is bound.
     */
    @Override
    public final void onApplyCount(int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AccountState self = getSelfUser();
        if (self != null && self.isManager()) {
            Handler handler = mainHandler;
            Message message = Message.obtain(handler, 1291, count, count);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (message != null && !handler.hasMessages(message.what) && attached) {
                message.sendToTarget();
            }
        }
    }

    /**
     * On the work thread it finds the local user, seat first and then queue, and sends it (or
     * null) as 1260 after 300 ms. An earlier queued 1260 is removed, so a burst of seat changes
     * redraws the mic controls once.
     */
    public final void refreshSelfSeat() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RadioRoomPresenter presenter = RadioRoomPresenter.this;
                AccountState self = null;
                for (int index = 0; index < presenter.seats.length; index++) {
                    AccountState user = presenter.seats[index];
                    if (user != null && user.getUid() == RcApplication.get().getUid()) {
                        self = user;
                        break;
                    }
                }
                if (self == null) {
                    for (Object item : new ArrayList<>(presenter.onMicUsers)) {
                        AccountState user = (AccountState) item;
                        if (user != null && user.getUid() == RcApplication.get().getUid()) {
                            self = user;
                            break;
                        }
                    }
                }
                Handler handler = presenter.mainHandler;
                handler.removeMessages(1260);
                handler.sendMessageDelayed(Message.obtain(handler, 1260, self), 300L);
            }
        };
        workHandler.post(task);
    }

    /**
     * Class initialization builds the one instance when getInstance first reads it.
     */
    public static final class SingletonHolder {
        public static final RadioRoomPresenter instance = new RadioRoomPresenter();
    }


    /**
     * Version B's room screens (unnamed.LiveRoomFragment) that listen to this room as its session; each is handed
     * the room's data: its layout when it starts listening in a room, then (onLayoutReady) the room's info.
     */
    public final java.util.List<unnamed.RenderConfig> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Adds each listener once. While online, the new listener at once gets a layout with the
     * display mode and the seat count, 8.
     */
    public final void addListener(unnamed.RenderConfig listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (isAttached()) {
            unnamed.RoomLayout layout = new unnamed.RoomLayout();
            layout.mode = displayMode;
            layout.seatCount = seats != null ? seats.length : 0;
            listener.loadLayout(layout);
        }
    }

    /**
     * Stops giving this listener room info and layouts.
     */
    public final void removeListener(unnamed.RenderConfig listener) {
        listeners.remove(listener);
    }

    /**
     * The room's layout is on the screen: the listeners get the room's info and its seats (who sits on each, its
     * state), laid out plain (grid 10: rows of 5).
     */
    public final void onLayoutReady() {
        RoomData info = getRoom();
        java.util.List<unnamed.MicSlot> slots = new ArrayList<>();
        // One slot per seat in order, pairing the user (null when free) with its state; the ranks
        // are passed as an empty SparseArray.
        for (int i = 0; i < seats.length; i++) {
            slots.add(new unnamed.MicSlot(seats[i], seatStates[i]));
        }
        // The CopyOnWriteArrayList iterates a snapshot, so a listener may add or remove listeners
        // during its callbacks.
        for (unnamed.RenderConfig listener : listeners) {
            listener.onRoomInfo(info);
            listener.onMicSlots(slots, displayMode, new SparseArray<>(), 10);
        }
    }

    public final boolean isRoomOpen() {
        return isAttached();
    }

    public final RoomData getRoomInfo() {
        return getRoom();
    }

    /** The picture a room without a background of its own shows (the room screen's default, R.drawable.qh). */
    public final int getDefaultBackgroundRes() {
        return R.drawable.qh;
    }

    /**
     * Formats room_bomb_tip with the level.
     */
    public final String getBombTip(int level) {
        return RcApplication.getInstance().getString(R.string.room_bomb_tip, level);
    }

    /**
     * Shows the message with ToastUtil using the application context.
     */
    public final void toast(String message) {
        unnamed.ToastUtil.show(RcApplication.getInstance(), message);
    }

    /**
     * Maps on to applyMicState(!on), which sets remote audio muting and mixing volume.
     */
    public final void setMicEnabled(boolean on) {
        applyMicState(!on);
    }

    /** Version B's names: the room's info handed on again to the listeners (onRefresh, reloadRoom, after a pause). */
    public final void refresh() {
        onLayoutReady();
    }

    public final void reloadRoom() {
        onLayoutReady();
    }

    public final void onResume() {
        onLayoutReady();
    }

    /** Leaves the room (version B's reason is only logged). */
    public final void release(String reason) {
        Logger.info("VU", "release " + reason);
        leaveRoom();
    }

    /** A gift's animation has played; this room keeps nothing of it. */
    public final void onGiftPlayed(RoomStatus gift) {
    }

    /** Version B's engine relay of seat emojis (EngineEventRelay) is not built: no other view takes them. */
    public interface EmojiTarget {
        void onMicEmoji(int uid, unnamed.VideoFrame frame, int result);
    }

    public final EmojiTarget getEmojiTarget() {
        // Each call returns a target that ignores every frame.
        return (uid, frame, result) -> {
        };
    }


    /** Version B's names: the room's id; whether the user streams it (is its owner). */
    public final int getCurrentRoomId() {
        return getRoomId();
    }

    public final boolean isStreamer() {
        return isAttached() && getOwnerUid() == RcApplication.getInstance().getUid();
    }

    /** Version B's names (AppContext2): enter a room (attach), whether one is joined, leave it (the reason is only logged). */
    public final void enterRoom(ChatRoom target, int targetUid) {
        attach(targetUid, target);
    }

    public final boolean isLoggedIn() {
        return isAttached();
    }

    public final void exitRoom(String reason) {
        release(reason);
    }

    /** AppHolder's names (app.ui.BaseActivity): this presenter; logging in again logs out and opens the login. */
    public static RadioRoomPresenter get() {
        return getInstance();
    }

    /**
     * Runs LogoutTask on the download executor.
     */
    public final void relogin() {
        new unnamed.LogoutTask().executeOnExecutor(unnamed.DownloadExecutors.getInstance().getExecutor(), new Void[0]);
    }

    /** Version B's names (AppContext2.getCacheManager().getCacheItem, RankListAdapter): a user's seat gift info. */
    public static RadioRoomPresenter getCacheManager() {
        return getInstance();
    }

    /**
     * Same lookup as getSeatInfo, null for an unknown uid.
     */
    public final SeatGiftInfo getCacheItem(int uid) {
        return getSeatInfo(uid);
    }
}
