/*
 * Holds, as one process-wide instance, the state of the current voice chat room or live room: room
 * data, the two seat lists, chat messages, mic locks and whether RTC audio is connected. Room
 * callbacks change this state. They then either add chat items through addMessage, often from the
 * msg_thread workHandler, or post numbered messages to mainHandler, whose handleMessage passes
 * them to the attached RenderConfig view. The usual order is: gotoRoom or gotoLiveRoom starts the
 * screen, attachView joins through joinRoom or enterRoom, onJoinSuccess marks the room joined, and
 * joinRadio and leaveRadio follow the seat lists. leaveRoom resets nearly every field. While no
 * view is attached, UI messages are dropped or, for errors, kept in pendingMessages until
 * flushPendingMessages.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import app.core.HttpClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.View;

import audio.EarMonitor;

import chat.ChatRoomActivity;

import com.google.gson.Gson;
import com.ysl.talk.R;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import live.LiveRoomActivity;

import notice.Banner;
import notice.HandsUp;

import org.json.JSONArray;
import org.json.JSONObject;

import rtc.RtcEvents;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import state.JoinFlags;
import app.bottle.ReportManager;
import app.bottle.RoomManager;

public final class AppContext2 implements RoomListener, AudioEngine.Callback, android.os.Handler.Callback, EventBus3.Subscriber, RtcEvents.Listener {

    /**
     * Pixel size for every image span placed in chat lines (gift icons, rich notice images). It is
     * computed once, when the class loads, from 19.33dp.
     */
    public static final int ICON_SIZE = DimenUtils.dp(19.33F);
    /**
     * Last status from onLiveStatus. A different incoming value posts 1275 before it is stored.
     * leaveRoom sets it back to 0.
     */
    public int liveStatus;
    /**
     * Prize bag state kept up to date by onPrizeBag. It stays null until a bag count above zero
     * arrives, and leaveRoom sets it back to null.
     */
    public PrizeInfo prize;
    /**
     * Uids of users who entered while the local user is host and who qualify for a new-user gift
     * prompt. It is created lazily in onUserEnter and consumed by work message 5 after 90 seconds.
     * onUserLeave removes a uid early, which cancels that prompt, and leaveRoom drops the whole
     * set.
     */
    public HashSet<Integer> delayedUsers;
    /**
     * Counts runs of ticker since the last leaveRoom. The ticker acts only on counts 1 and 5.
     */
    public int timerTick;
    /**
     * Screen currently attached. It is null between clearView and the next attachView, so every UI
     * path checks it before use.
     */
    public RenderConfig view;
    /**
     * Current room. leaveRoom replaces it with an empty RoomData, and gotoRoom treats an id of 0
     * or less as "no room yet".
     */
    public RoomData room;
    /**
     * True from attachView until clearView or leaveRoom. sendOnce, sendMessageOnce and several
     * callbacks only post UI messages while it is true.
     */
    public boolean attached;
    /**
     * Level received in onWaitList. It is written into the room's max queue on join and on leave,
     * and decides the free-message tip in ticker.
     */
    public int userLevel;
    public String password;
    public String extra;
    public ArrayList<CacheUser> rankList;
    public int popularDay;
    public int boss;
    public ArrayList<UserInfo2> fansList;
    /**
     * 1000 means chat room and 2000 means live room. isLiveMode, getRoomType and isLiveAudio test
     * only for 2000.
     */
    public int roomMode = 1000;
    /**
     * onMicSlots replaces the whole list. Loops read indexes below micCount and catch the index
     * error when micCount is larger than the list.
     */
    public final ArrayList<MicSlot> micSlots = new ArrayList<>(); // mic 上的用户列表，有座位和没有都返回
    /**
     * Becomes the size of micSlots in every onMicSlots call. Until the first list arrives it stays
     * at 8 even though micSlots is empty.
     */
    public int micCount = 8;   // 麦位数量
    /**
     * 已经上麦（说话）的用户
     */
    public final SparseArray<CacheUser> micUsers = new SparseArray<>();
    public final ArrayList<CacheUser> waitList = new ArrayList<>();
    /**
     * True while an RTC channel join is in effect. The object also serves as the lock in
     * joinRadioSync and leaveRadioSync, so joining and tearing down never overlap.
     */
    public final AtomicBoolean connected = new AtomicBoolean(false);   // 是否加入rtc
    /**
     * Role copied from the room session. onRoomInfo skips engine setup when it is 1.
     */
    public int roleType = 0;
    /**
     * Starts true. onJoinSuccess clears it, and onDisconnected, onKicked, onJoinFailed and
     * leaveRoom set it again. Chat items, RTC joins and reconnects are gated on it.
     */
    public boolean notInRoom = true;
    /**
     * Number of rejoins tried after disconnects. onDisconnected rejoins while it is below 3.
     * onJoinSuccess, leaveRoom and the default error branch reset it.
     */
    public int retryCount = 0;
    /**
     * Messages for mainHandler (mostly 1239 errors) kept while no view is attached or the app is
     * in the background. flushPendingMessages sends them.
     */
    public final LinkedList<Message> pendingMessages = new LinkedList<>();
    public boolean liveAudio = false;
    /**
     * Effects engine for the room type. switchEngine replaces it when the type changes, and
     * leaveRoom destroys it and installs a fresh DefaultEngine.
     */
    public EngineCallbacks engine = new DefaultEngine();
    /**
     * Flag passed to setMicState: true mutes local capture and sets recording volume to 0. It is
     * applied to RTC only while connected, so joinRadioSync applies it again after each join.
     */
    public boolean micOn = false;
    /**
     * micOn value saved when the first mic lock is taken (work message 2). It is restored when the
     * last lock is released (message 3).
     */
    public boolean pendingMic = false;
    /**
     * Seat area state from onSeatInfo or onFansList. leaveRoom resets it to 1, and onSeatInfo
     * shows a toast when it changes back to 1.
     */
    public int roomState = 1;
    public String stateText = "";
    public int clubState = 0;
    public final SparseArray<UserInfo2> userInfos = new SparseArray<>();
    /**
     * Tokens currently holding the mic lock from acquireMicLock. While it is non-empty,
     * joinRadioSync will not connect RTC. It is read from the RTC join path as well as the work
     * thread.
     */
    public final List<Object> pendingObjects = Collections.synchronizedList(new ArrayList<>());
    /**
     * Uid mapped to the elapsedRealtime of that uid's last volume callback. onAudioVolume uses it
     * to send zero volume for speakers that went quiet.
     */
    public final SparseLongArray lastVolumeTime = new SparseLongArray();
    /**
     * Uid mapped to that user's timed gift, replaced in full by each onTimedGifts call.
     */
    public final SparseArray<CacheItem> timedGiftCollector = new SparseArray<>();
    /**
     * Users from the second seat list, which onOnMicList replaces. Lookups call this "mode 1",
     * against mode 0 for micSlots.
     */
    public final ArrayList<CacheUser> onMicUsers = new ArrayList<>();
    /**
     * One state per slot from onOnMicList, including empty slots, so index i matches slot i of
     * that list.
     */
    public final ArrayList<Integer> micStates = new ArrayList<>();
    /**
     * Strings fetched by the user.getWhiteList request after each join. They filter rich notices
     * and banners.
     */
    public final ArrayList<String> whiteList = new ArrayList<>();
    public final CallState callState = new CallState();
    public final RoomExtras roomExtras = new RoomExtras();
    public RouletteInfo rouletteInfo = null;
    public LuckyInfo luckyInfo = null;
    /**
     * Uid mapped to the time of its last audio_diff report, which reportAudioDiff uses to limit
     * reports per speaker.
     */
    public final SparseLongArray lastDiffReport = new SparseLongArray();

    // 进房后每分钟检查一次，第 1 次提示免费消息，第 5 次弹出待处理的弹窗
    public final Runnable ticker = new Runnable() {
        // Posted 60 s after join only when a free tip or pending dialog is waiting. It reposts
        // itself while timerTick is below 5, so it runs at 1, 2, 3, 4 and 5 minutes and then
        // stops. onDisconnected and leaveRoom remove it.
        @Override
        public void run() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            switch (++timerTick) {
                case 1:
                    ensureRoom();
                    // Only users below level 5 get the tip. The flag is cleared before the chat
                    // item is added, so the tip appears once per room id.
                    if (userLevel < 5 && !notInRoom && TopBannerView.getInstance().hasFreeTip(room.getRoomId())) {
                        TopBannerView.getInstance().clearFreeTip(room.getRoomId());
                        addMessage(new ItemBinder(null, null, "", 14), true);
                    }
                    break;
                case 5:
                    ensureRoom();
                    // The pending dialog flag is cleared before the dialog is shown, so a later
                    // tick or rejoin does not show it again.
                    if (view != null && !notInRoom && TopBannerView.getInstance().hasPendingDialog(room.getRoomId())) {
                        TopBannerView.getInstance().clearPendingDialog(room.getRoomId());
                        view.showPendingDialog(null, room.getRoomId());
                    }
                    break;
            }
            if (mainHandler != null && timerTick < 5) {
                mainHandler.postDelayed(this, 60000L);
            }
        }
    };
    /**
     * Level thresholds and texts for the bomb progress bar. While it is null, updateBombProgress
     * does nothing and getProgressText returns "".
     */
    public ProgressConfig progressConfig = null;
    public BombInfo bombInfo = null;
    /**
     * Chat items shown in the room. addMessage appends by default, and refreshView and message
     * 1285 push the whole list to the view.
     */
    public final ListFilter<ItemBinder> messages = new ListFilter<>();
    /**
     * Runs on the main looper with this object as its callback, so every numbered UI message
     * reaches handleMessage.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), this);
    public final Handler workHandler;

    /**
     * Private: the only instance comes from InstanceHolder. The msg_thread HandlerThread is
     * started here and is never quit in the code shown.
     */
    private AppContext2() {
        HandlerThread workThread = new HandlerThread("msg_thread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                super.handleMessage(msg);
                Object data = msg.obj;
                int what = msg.what;
                // Message 1: queued one second after the last mic lock is released. It puts back
                // the saved mute flag and tries to reconnect RTC audio.
                if (what == 1) {
                    if (!notInRoom) {
                        setMicState(micOn);
                        joinRadio();
                    }
                } else if (what == 2) {
                    // Message 2 (acquire): a null or already-held token does nothing. Only the
                    // first holder saves micOn into pendingMic. A queued reconnect (1) is
                    // cancelled, RTC is left, and local capture is muted.
                    if (data != null && !pendingObjects.contains(data) && !notInRoom) {
                        pendingObjects.add(data);
                        workHandler.removeMessages(1);
                        if (pendingObjects.size() == 1) {
                            pendingMic = micOn;
                        }
                        leaveRadio();
                        setMicState(true);
                    }
                } else if (what == 3) {
                    // Message 3 (release): nothing happens until no token is left and no reconnect
                    // is queued. For example, with tokens A and B held, releasing A changes
                    // nothing; releasing B restores micOn and queues message 1 in 1000 ms. A
                    // release of an unknown token starts the reconnect but leaves micOn alone.
                    boolean removed = data != null ? pendingObjects.remove(data) : false;
                    if (pendingObjects.isEmpty() && !workHandler.hasMessages(1)) {
                        if (removed) {
                            micOn = pendingMic;
                            pendingMic = false;
                        }
                        workHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                } else if (what == 5 && data instanceof ItemBinder) {
                    ItemBinder itemBinder = (ItemBinder) data;
                    CacheUser user = itemBinder.getFrom();
                    HashSet<Integer> delayedUsers = AppContext2.this.delayedUsers;
                    if (user != null && delayedUsers != null && delayedUsers.contains(user.getUid())) {
                        delayedUsers.remove(user.getUid());
                        addMessage(itemBinder, true);
                        EventReporter.report("app_chatBoard_display", "systemnotice_type", "房主鼓励新用户");
                    }
                }
            }
        };

        // Emoji faces are preloaded only when a token exists and a uid above 0 is set.
        if (!TextUtils.isEmpty(AppRuntime.get().getToken()) && AppRuntime.get().getUid() > 0) {
            EmojiFaces.preload();
        }
    }

    /**
     * On the work thread, finds the local user first among the first micCount seats, then in
     * onMicUsers. It posts 1260 with that user, or null when not on any mic, 300 ms later. Any
     * earlier 1260 is removed first, so a burst of seat updates sends only the latest result.
     */
    private void scheduleMicCheck() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheUser user = null;
                int i = 0;
                int size = micCount;
                while (i < size) {
                    try {
                        MicSlot slot = micSlots.get(i);
                        user = slot.getUser();
                        if (user != null && user.getUid() == AppRuntime.get().getUid()) {
                            break;
                        }
                    } catch (Exception ex) {
                    }
                    i++;
                    // Cleared after each slot that is not the local user, so user is non-null
                    // after the loop only when the loop ended by break.
                    user = null;
                }
                if (null == user) {
                    for (CacheUser user1 : new ArrayList<>(onMicUsers)) {
                        if (user1 == null) {
                            continue;
                        }
                        if (user1.getUid() == AppRuntime.get().getUid()) {
                            user = user1;
                            break;
                        }
                    }
                }
                mainHandler.removeMessages(1260);
                mainHandler.sendMessageDelayed(Message.obtain(mainHandler, 1260, user), 300L);
            }
        });
    }

    // 送礼 update
    private void buildGiftMessage(CacheUser sender, CacheUser recv, DelayedRequest gift, int giftCount, int gainedScore, int giftBroadcast) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Kind 8 gifts become a type 47 item whose text is the count. Every other kind becomes a
        // type 5 item with a built span text.
        if (gift.kind == 8) {
            ItemBinder msgItem = new ItemBinder(sender, recv, String.valueOf(giftCount), 47);
            msgItem.data = gift;
            addMessage(msgItem, true);
        } else {
            ItemBinder msgItem = new ItemBinder(sender, recv, "", 5);
            msgItem.data = gift;

            String giftTo = AppRuntime.getStringById(R.string.a1c);
            SpannableStringBuilder spanText = SpannableStringBuilder.valueOf(giftTo);

            SpannableStringBuilder recvName = new SpannableStringBuilder();
            // The receiver's nickname is shown only for target type 1 with a real receiver. Types
            // 2 and 3 use fixed strings, and any other case leaves the name empty but still
            // coloured.
            if ((null != recv) && (recv.getUid() > 0) && gift.targetType == 1) {
                recvName.append(recv.getNick());
            } else {
                if (gift.targetType == 2) {
                    recvName.append(AppRuntime.getStringById(R.string.xk));
                } else if (gift.targetType == 3) {
                    recvName.append(AppRuntime.getStringById(R.string.ey));
                }
            }
            recvName.setSpan(new ForegroundColorSpan(Color.parseColor("#90dc86")), 0, recvName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanText.append(" ").append(recvName);
            spanText.append(" ").append(gift.getName()).append(" ");
            spanText.append(ImageSpans.create(gift.getIcon(), ICON_SIZE, ICON_SIZE, R.drawable.a6d)).append(" ");
            // The count marker moves to the other side under RTL layout: 3 gifts show as "x3"
            // left-to-right and "3x" right-to-left.
            spanText.append(!LocaleUtils.isRtlLayout() ? ("x" + giftCount) : (giftCount + "x"));

            // The score suffix appears only for a positive score. onGift passes 0, so gifts from
            // that path never carry it.
            if (gainedScore > 0) {
                spanText.append(",");
                String score = AppRuntime.getStringById(R.string.a25);
                spanText.append(LocaleUtils.formatSafe(score, gainedScore, giftBroadcast));
            }

            msgItem.text = spanText;

            addMessage(msgItem, true);
        }
    }

    /**
     * Fetches extra room info for roomData, which onJoinSuccess passes as a Gson copy of the room.
     * On success the first record's owner, title, cover, tag, labels and banner go into that copy.
     */
    private void refreshRoomInfo(final RoomData roomData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HttpClient.getList(ApiConfig.roomExtraUrl("" + roomData.getRoomId()), new GameCallback<ApiResponse<ArrayList<RoomExtraInfo>>>() {
            @Override
            public void onFailure(int arg0, String arg1, int arg2, Object arg3) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.warn("#####", "asyncUpdateLocalRoomInfo roomId : " + roomData.getRoomId() + " onFailure resCode = " + arg0 + "  msg = " + arg1);
            }

            @Override
            public void onSuccess(int arg0, ApiResponse<ArrayList<RoomExtraInfo>> arg1, int arg2, Object arg3) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (arg1 != null && arg1.data != null && arg1.data.size() > 0) {
                    RoomExtraInfo serverResult = arg1.data.get(0);
                    int ownerId = serverResult.getOwnerId();
                    roomData.setOwnerId(ownerId);
                    roomData.setTitle(serverResult.getTitle());
                    roomData.setCover(serverResult.getCover());
                    roomData.setTag(serverResult.getTag());

                    List<String> list = serverResult.getLabels();
                    roomData.setLabels(list == null ? new ArrayList<>() : list);

                    // The copy replaces this.room only if the ids still match, so a response that
                    // arrives after a room change cannot overwrite the new room.
                    if (AppContext2.this.room.getRoomId() == roomData.getRoomId()) {
                        AppContext2.this.room = roomData;
                    }

                    // A blank banner from the server keeps the existing one instead of clearing
                    // it.
                    if (!TextUtils.isEmpty(serverResult.getBanner())) {
                        roomData.banner = serverResult.getBanner();
                    }
                    if (RecentRooms.getInstance() != null && !isLiveMode()) {
                        RecentRooms.getInstance().save(roomData);
                    }
                }
            }
        });
    }

    /**
     * 加入房间
     */
    private void joinRoom() {
        // Does nothing without an attached view. Chat rooms go through enterRoom with the password
        // saved for this room id, which has retries. Live rooms call joinLiveRoom once with the
        // password field.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (view != null) {
            if (roomMode == 1000) {
                enterRoom(TopBannerView.getInstance().getPassword(room.getRoomId()));
            } else {
                RoomNative.joinLiveRoom(room.getRoomId(), password, liveAudio, extra);
            }
        }
    }

    /**
     * Chat mode only: RTC audio is connected while anyone is in micUsers or onMicUsers and left
     * when both are empty. Live rooms connect through startLiveRtc.
     */
    private void updateRoomState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (isLiveMode()) {
            return;
        }
        if (micUsers.size() <= 0 && onMicUsers.isEmpty()) {
            leaveRadio();
        } else {
            joinRadio();
        }
    }

    // 麦下用户说话时，每分钟最多上报一次
    private void reportAudioDiff(IRtcEngineEventHandler.AudioVolumeInfo info) {
        // Volumes below 28 and speakers found in onMicUsers are ignored. Callers have already sent
        // seated speakers in micUsers elsewhere.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (info == null || info.volume < 28) {
            return;
        }
        boolean onMic = false;
        for (CacheUser user : onMicUsers) {
            if (user.getUid() == info.uid) {
                onMic = true;
                break;
            }
        }
        boolean report = false;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Allows one report per uid per 60 s. For example, uid 42 at volume 40 last reported 30 s
        // ago is skipped; at 70 s the new time is stored and a report is queued. A uid never
        // reported reads 0, so its first loud callback is reported.
        if (!onMic && elapsedRealtime - lastDiffReport.get(info.uid) > 60000L) {
            lastDiffReport.put(info.uid, elapsedRealtime);
            report = true;
        }
        // The report is sent only when the local user holds a seat in either list.
        if (report && isSelfOnMic(Integer.MAX_VALUE)) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("rid", getRoomId());
                        object.put("diffUid", info.uid);
                        JSONArray micList = new JSONArray();
                        // micUsers is cloned before being read on the work thread because
                        // onMicSlots clears and refills it.
                        SparseArray<CacheUser> users = micUsers.clone();
                        for (int i = 0; i < users.size(); i++) {
                            micList.put(users.keyAt(i));
                        }
                        object.put("micList", micList);
                        ReportManager.reportLog("audio_diff", object.toString());
                    } catch (Exception ex) {
                    }
                }
            });
        }
    }

    /**
     * Handles message 1239. arg2 carries the reason code and obj an optional text, with a fixed
     * string used when the text is empty.
     */
    private void handleError(Message msg) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final String err = (String) msg.obj;
        switch (msg.arg2) {
            // Reason 408 goes back into onDisconnected and its retry count. After three retries,
            // onDisconnected posts 1239 with arg2 0, which lands in the default branch below.
            case 408:
                onDisconnected(err);
                break;
            // 19999 is the code onOwnerLeft queues when no view was attached, so on flush the room
            // closes.
            case 19999:
                if (view != null) {
                    view.closeRoom();
                }
                break;
            // The saved password for this room is erased. The dialog flag tells whether a password
            // had been tried.
            case 513:
                TopBannerView.getInstance().savePassword(room.getRoomId(), "");
                if (view != null) {
                    view.showPasswordDialog(!TextUtils.isEmpty(password));
                }
                break;
            // This exit dialog is skipped in live mode. onJoinFailed already drops reason 501 for
            // live rooms.
            case 501:
                if (view != null && !isLiveMode()) {
                    view.showExitDialog(AppRuntime.getStringById(R.string.rg), true);
                }
                break;
            case 502:
                if (view != null) {
                    view.showErrorDialog(AppRuntime.getStringById(R.string.rh),
                            AppRuntime.getStringById(R.string.s6));
                }
                break;
            case 500:
            case 510:
            case 514:
            case 10001:
                if (view != null) {
                    view.showExitDialog(LocaleUtils.isEmpty(err) ? AppRuntime.getStringById(R.string.rh) : err, true);
                }
                break;
            default:
                if (view != null) {
                    view.showErrorDialog(LocaleUtils.isEmpty(err) ? AppRuntime.getStringById(R.string.rh) : err,
                            AppRuntime.getStringById(R.string.s6));
                }
                // Only the default branch resets retryCount, so the next disconnect starts a fresh
                // round of three rejoins.
                retryCount = 0;
                break;
        }
    }

    private void refreshRoomDisplay() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (view != null) {
            // 1292 is also dropped because updateSeats passes the same roomState and userInfos
            // that a seat-state update would.
            mainHandler.removeMessages(1237);   // 移除相同的消息，使用最新的
            mainHandler.removeMessages(1292);
            view.updateSeats(micSlots, roomState, userInfos, micCount);
        }
    }

    public static AppContext2 getInstance() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return InstanceHolder.get();
    }

    /**
     * Runs on the main thread from message 1246. The gift animation is shown for every gift.
     */
    private void handleGiftMessage(Message msg) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final GiftEvent giftEvent = (GiftEvent) msg.obj;
        final DelayedRequest gift = giftEvent.gift;
        final CacheUser s = giftEvent.sender;
        final CacheUser r = giftEvent.receiver;
        if (view != null) {
            view.showGift(s, r, gift, gift.count);
        }
        // Lucky result tips are shown only for lucky gifts the local user sent. Each result with
        // status 1 also plays a sound.
        if (view != null && giftEvent.sender.getUid() == AppRuntime.get().getUid() && gift.lucky == 1) {
            List<DelayedRequest.LuckyResult> tips = gift.luckyResults;
            if (tips != null) {
                for (DelayedRequest.LuckyResult tip : tips) {
                    if (tip.getStatus() == 1) {
                        SoundPlayer.play(R.raw.c);
                    }
                    view.showLuckyTip("" + tip.getCoins(), "" + tip.getMultiple());
                }
            }
        }
    }

    @Override
    public void onFollowNotice(JSONObject resp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The item is built on the work thread so it is added in order with other chat items.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheUser from = new CacheUser();
                from.setUid(resp.optInt("from"));
                from.setNick(resp.optString("fromNick"));

                CacheUser to = new CacheUser();
                int toId = resp.optInt("to");
                to.setUid(resp.optInt("to"));
                to.setNick(resp.optString("toNick"));

                ItemBinder item = new ItemBinder(8);
                item.data = resp.optInt("giftId");
                item.setFrom(from);
                item.setTo(to);
                String tip;
                // A follow aimed at the local user gets an unchecked item and its own text and is
                // tracked. Follows between other users get a checked item and another text.
                if (toId == AppRuntime.get().getUid()) {
                    item.setChecked(false);
                    new Tracker.Builder("app_chatBoard_display").put("systemnotice_type", "感谢关注").build().send();
                    tip = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.t6), from.getNick(), to.getNick());
                } else {
                    item.setChecked(true);
                    tip = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.t5), from.getNick(), to.getNick());
                }

                item.setText(HtmlText.fromHtml(tip, 0));

                addMessage(item, true);
            }
        });
    }

    public int getEngineIcon() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Engine types 9, 11, 12, 13 and 14 have their own icons. Any other type, including 15,
        // uses the default icon.
        switch (engine.getType()) {
            case 9:
                return R.drawable.a82;
            case 11:
                return R.drawable.a80;
            case 12:
                return R.drawable.a83;
            case 13:
                return R.drawable.a84;
            case 14:
                return R.drawable.a81;
            default:
                return R.drawable.a7z;
        }
    }

    public void refreshView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (view == null) {
            return;
        }
        // Reposts itself to the main thread when called from another thread, because it touches
        // views directly.
        if (!LocaleUtils.isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    refreshView();
                }
            });
            return;
        }
        // Before join, nothing is redrawn and the loading state from attachView remains.
        if (!notInRoom) {
            view.hideLoading();
            view.initViews();
            view.updateEngine(engine);
            // Queued partial updates (1237 seats, 1243 single messages) are removed because the
            // full lists below already include them.
            mainHandler.removeMessages(1237);
            view.updateSeats(micSlots, roomState, userInfos, micCount);
            mainHandler.removeMessages(1243);
            view.setMessages(messages, true);
            // These three go through sendOnce, so they are queued only while attached and only if
            // not already pending.
            sendOnce(1256); // 其他人头像信息区
            sendOnce(1266); // 右上角的按钮区
            sendOnce(1251); // 左侧等待用户排队区
            scheduleMicCheck();
        }
    }

    @Override
    public void onPrize(CacheUser vip, PrizeInfo prize) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null prize adds nothing. Subtypes 1 and 2 put the owner's name from the native session
        // into the text, or "" when the session is missing.
        if (prize == null) {
            return;
        }
        ItemBinder itemBinder = new ItemBinder(vip, new CacheUser(), "", 39);
        itemBinder.data = prize;
        switch (prize.subType) {
            case 1:
            case 2:
                RoomSession session = RoomNative.getRoomSession();
                if (session != null && session.getInfo() != null) {
                    itemBinder.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.t8), session.getInfo().getOwnerName()));
                } else {
                    itemBinder.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.t8), ""));
                }
                break;
            default:
                itemBinder.setText(AppRuntime.getStringById(R.string.t7));
                break;
        }
        addMessage(itemBinder, true);
    }

    public CallState getCallState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return callState;
    }

    // progressbar update  房间内的进度条更新
    public void updateBombProgress(int coins) {
        // coins 0 means recompute from bombInfo's stored coins. coins -1 means move up one level
        // and check for completion. A positive value is a new coin total. The method needs
        // progressConfig, bombInfo and a view.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (progressConfig == null || bombInfo == null || view == null) {
            return;
        }

        if (bombInfo.getCoins() != 0) {
            // When stored coins are above zero but below the minimum, the bar is left as it was.
            if (bombInfo.getCoins() >= progressConfig.getMinCoins()) {
                if (bombInfo.getStatus() == 1) {
                    view.updateBomb(bombInfo.getLevel(), 100F, 0);
                } else if (bombInfo.getStatus() == 2) {
                    // Start time and duration are seconds and the result is milliseconds left. For
                    // example, start 1,000 and duration 60 end at 1,060,000 ms, so at 1,030,000 ms
                    // the bar shows 30,000 ms left.
                    int leftTime = (int) ((bombInfo.getStartTime() + bombInfo.getDuration()) * 1000L - System.currentTimeMillis());
                    view.updateBomb(bombInfo.getLevel(), 100F, leftTime);
                } else {
                    int currentLevel = bombInfo.getLevel();
                    if (coins == -1) {
                        currentLevel++;
                    }
                    boolean needCheckBomb = coins == -1;
                    int value = coins == 0 || coins == -1 ? bombInfo.getCoins() : coins;
                    // 获取等级 进度
                    bombInfo.setLevel(currentLevel);
                    Map<String, Integer> lvProgressMap = LocaleUtils.calcLevelProgress(progressConfig.getLevels(), value, currentLevel);
                    if (lvProgressMap != null) {
                        // Only the -1 path can mark the bomb complete (status 1), and only when
                        // the new level reports 100 percent.
                        if (needCheckBomb && lvProgressMap.get("progress").intValue() == 100) {
                            bombInfo.setStatus(1);
                        }
                        view.updateBomb(lvProgressMap.get("lv").intValue(), lvProgressMap.get("progress").intValue(), 0);
                    }
                }
            }
        } else if (coins >= progressConfig.getMinCoins()) {
            Map<String, Integer> lvProgressMap = LocaleUtils.calcLevelProgress(progressConfig.getLevels(), coins, 1);
            if (lvProgressMap != null) {
                view.updateBomb(lvProgressMap.get("lv").intValue(), lvProgressMap.get("progress").intValue(), 0);
            }
        } else {
            view.updateBomb(0, 0.0F, 0);
        }
    }

    @Override
    public void startLiveRtc() {
        // Live mode only. Invalid join info returns before any state changes. connected is set
        // first and any earlier channel is left before the live join.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (isLiveMode()) {
            RtcJoinInfo retVal = RoomNative.getRtcJoinInfo();
            if (!retVal.isValid()) {
                return;
            }
            EarMonitor.getInstance().enable(); // 耳返
            connected.set(true);
            RtcManager.getInstance().leaveChannel();
            RtcManager.getInstance().setProfile(retVal.getClientRole());
            RtcManager.getInstance().joinLive(retVal.getToken(), retVal.getChannel(), liveAudio);
        }
    }

    public EngineCallbacks getEngine() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return engine;
    }

    /**
     * Copies the session into room, so room must not be null. An exception, for example from a
     * missing info object, stops the copy silently and keeps the fields already set.
     */
    public void applyRoomSession(RoomSession basicInfo) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (basicInfo != null) {
            try {
                this.room.setRole("" + basicInfo.getInfo().getRole());
                this.room.setName(basicInfo.getInfo().getName());
                this.room.setOnlineCount(basicInfo.getOnlineCount());
                this.room.setHotValue("" + basicInfo.getHot());
                this.room.setCategory(basicInfo.getInfo().getCategory());
                this.room.setCountry(basicInfo.getInfo().getCountry());
                this.room.setIcon(basicInfo.getInfo().getIcon());
                this.room.setNotice(basicInfo.getInfo().getNotice());
                this.room.setBackgroundId(basicInfo.getInfo().getBackgroundId());
                this.room.setLanguage(basicInfo.getInfo().getLanguage());
                this.room.setTopic(basicInfo.getInfo().getTopic());
                this.room.setDescription(LocaleUtils.decodeText(basicInfo.getInfo().getDescription()));
                this.room.setMemberCount(String.valueOf(basicInfo.getMemberCount()));
                this.room.setFollowState(String.valueOf(basicInfo.getFavorite()));

                LocaleUtils.isEmpty(basicInfo.getInfo().getHost());
                // Mic frame and background URL change only when the session carries a decoration,
                // and otherwise keep their old values.
                if (basicInfo.getInfo().getDecoration() != null) {
                    this.room.micFrame = basicInfo.getInfo().getDecoration().micFrame;
                    this.room.backgroundUrl = basicInfo.getInfo().getDecoration().backgroundUrl;
                }
                this.room.setLockType(basicInfo.getInfo().getLockType());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAdminListChanged(List<Integer> kickUIDenList) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        boolean otherKicked = false;
        for (Integer i : kickUIDenList) {
            if (AppRuntime.get().getUid() == i.intValue()) {
                otherKicked = true;
            }
        }
        if (!otherKicked) {
            EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(-643);
            EventBus3.getDefault().post(event);
        }
    }

    public List<CacheUser> getUserList(int userId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ArrayList<CacheUser> users = new ArrayList<>();
        // Live mode returns just the owner, with nick and avatar frame from the user cache when it
        // is loaded.
        if (this.roomMode == 2000) {
            UserInfo3 uinfo = UserCache.getInstance().load(room.getOwnerUid(), null, null);
            CacheUser user = new CacheUser();
            if (uinfo != null) {
                user.setNick(uinfo.getNick());
                user.setDisplayName(user.getDisplayName());
                CacheUser.Seat seat = new CacheUser.Seat();
                seat.setAvatarFrame(uinfo.avatarFrame);
                user.setSeat(seat);
            }
            user.setUid(room.getOwnerUid());
            users.add(user);
            return users;
        }
        // For a positive id the lookup order is seats, then onMicUsers, then a placeholder built
        // from the cache with seat index -1. So the result holds exactly one user.
        if (userId > 0) {
            for (int index = 0; index < micCount; index++) {
                try {
                    MicSlot slot = micSlots.get(index);
                    if (slot == null) {
                        continue;
                    }
                    CacheUser micUser = slot.getUser();
                    if (micUser != null && micUser.getUid() == (userId)) {
                        users.add(micUser);
                        break;
                    }
                } catch (Exception e) {
                }
            }

            if (users.isEmpty()) {
                ArrayList<CacheUser> onMicUsers = new ArrayList<>(this.onMicUsers);
                for (CacheUser user : onMicUsers) {
                    if (user != null && user.getUid() == (userId)) {
                        users.add(user);
                        break;
                    }
                }
            }
            if (users.isEmpty()) {
                UserInfo3 uinfo = UserCache.getInstance().load(userId, null, null);
                CacheUser user = new CacheUser();
                user.setUid(userId);
                if (uinfo != null) {
                    user.setNick(uinfo.getNick());
                    user.setDisplayName(user.getDisplayName());
                }
                CacheUser.Seat seat = new CacheUser.Seat();
                seat.setIndex(-1);
                if (uinfo != null) {
                    seat.setAvatarFrame(uinfo.getAvatarFrame());
                }
                user.setSeat(seat);
                users.add(user);
            }
        } else {
            // For an id of 0 or less, every user is returned, onMicUsers first and then seated
            // users. A user in both lists appears twice.
            ArrayList<CacheUser> onMicUsers = new ArrayList<>(this.onMicUsers);
            for (CacheUser user : onMicUsers) {
                if (user != null) {
                    users.add(user);
                }
            }

            for (int index = 0; index < micCount; index++) {
                try {
                    MicSlot slot = micSlots.get(index);
                    if (slot == null) {
                        continue;
                    }
                    CacheUser micUser = slot.getUser();
                    if (micUser == null) {
                        continue;
                    }
                    users.add(micUser);
                } catch (Exception e) {
                }
            }
        }

        // Read-only view of a new list, so callers cannot change the room lists through it.
        return Collections.unmodifiableList(users);
    }

    /**
     * switchEngine does nothing when the type is unchanged, but setRoom still runs so the engine
     * sees the latest room.
     */
    public void setupEngine(int mgrId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switchEngine(mgrId);
        engine.setRoom(room);// 房间设置
    }

    @Override
    public void onRankChanged(CacheUser vip, int monthRank, int totalRank) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (attached) {
            Message.obtain(mainHandler, 1261, monthRank, totalRank, vip).sendToTarget();
        }
    }

    public List<UserInfo2> getFansList() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fansList;
    }

    @Override
    public void requestRoomInfo() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        RoomNative.requestRoomInfo();
    }

    public CacheItem getTimedGift(int uid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            return timedGiftCollector.get(uid);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onApplyCount(int from) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheUser myUser = getSelfUser();
        // Only admins receive the apply count. sendMessageOnce drops it when an update is already
        // queued or no view is attached.
        if (myUser != null && myUser.isAdmin()) {
            sendMessageOnce(Message.obtain(mainHandler, 1291, from, from));
        }
    }

    public List<MicSlot> getMicSlots() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return micSlots;
    }

    @Override
    public void onMicSlots(List<MicSlot> list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (list == null) {
            list = new ArrayList<>();
        }
        micUsers.clear();
        micSlots.clear();
        ArrayList<MicSlot> copyList = new ArrayList<>(list);
        final int size = copyList.size();
        CacheUser user = null;
        for (int i = 0; i < size; ++i) {
            MicSlot seat = copyList.get(i);
            CacheUser simpleUser = seat.getUser();
            micSlots.add(seat);
            // Every slot is kept, but only users with uid above 0 enter micUsers.
            if (simpleUser != null && simpleUser.getUid() > 0) {
                micUsers.put(simpleUser.getUid(), simpleUser);
                if (simpleUser.getUid() == AppRuntime.get().getUid()) {
                    user = simpleUser;
                }
            }
        }

        micCount = micSlots.size();
        updateRoomState();
        engine.setSelfOnMic(user != null);
        sendOnce(1237);
        scheduleMicCheck();
    }

    public CacheUser getSelfUser() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return RoomNative.getUser(AppRuntime.get().getUid());
    }

    @Override
    public void onBroadcast(JSONObject payResultMsg, int familyState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Runs on the work thread and is ignored until joined.
                if (!isJoined()) {
                    return;
                }

                boolean restricted = AppRuntime.get().isRestricted();
                // Restricted accounts skip banners and lucky messages for these four state codes.
                if (restricted && (familyState == 14300 || familyState == 14003 || familyState == 14700 || familyState == 24700)) {
                    return;
                }

                Banner.Info bannerInfo = Banner.Info.parse(familyState, payResultMsg, whiteList);
                if (bannerInfo != null && bannerInfo.showFloat) {
                    Message.obtain(mainHandler, 1289, bannerInfo).sendToTarget();
                }
                // Lucky win broadcasts from other rooms become a chat line only when showPublic is
                // 1. Wins in the current room and messages without a lucky room id are skipped.
                if (familyState == 11804 || familyState == 21804) {
                    int luckyroomId = payResultMsg.optInt("lucky_room", 0);
                    if (luckyroomId != 0 && (room.getRoomId() != luckyroomId)) {
                        String nick = payResultMsg.optString("nick", "nick");
                        String luckygiftName = payResultMsg.optString("giftName", "giftName");

                        int evenCount = payResultMsg.optInt("multipe", 0);
                        int totaladd = payResultMsg.optInt("totalCoins", 0);
                        int broadcast = payResultMsg.has("showPublic") ? payResultMsg.optInt("showPublic", 0) : 0;
                        if (1 == broadcast) {
                            AppContext2.this.addLuckyWinMessage(nick, luckygiftName, "" + evenCount, 1, "" + totaladd);
                        }
                    }
                }
            }
        });
    }

    // may be null because of room init error
    public ChatRoom getRoom() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // When joined but room is missing or has id 0, it is rebuilt from the native session. The
        // result can still be an empty RoomData when the session is null.
        if ((room == null || room.getRoomId() == 0) && isJoined()) {
            RoomSession session = RoomNative.getRoomSession();
            room = new RoomData();
            if (session != null) {
                room.setRoomId(String.valueOf(session.getRoomId()));
                applyRoomSession(session);
            }
        }
        return room;
    }

    @Override
    public void onOpenPanel(JSONObject openPanelMsg) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (view != null) {
            int from = openPanelMsg.optInt("from_uid", 0);
            String fromNick = openPanelMsg.optString("from_nick", "");
            String fromAvatar = openPanelMsg.optString("from_avatar", "");
            int askId = openPanelMsg.optInt("ask_id", 0);

            // The invite is shown only when sender id, nick and avatar are all present.
            if (from == 0 || TextUtils.isEmpty(fromNick) || TextUtils.isEmpty(fromAvatar)) {
                return;
            }
            view.showInvite(from, fromNick, fromAvatar, askId);
        }
    }

    public int getRoomId() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The native session's id wins. Without a session, the id comes from room, or 0.
        RoomSession session = RoomNative.getRoomSession();
        if (session != null) {
            return session.getRoomId();
        }
        return room != null ? room.getRoomId() : 0;
    }

    @Override
    public void onLuckyConfig(JSONObject response) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The existing object is updated in place when there is one. The ratio defaults to 1.24
        // when missing.
        LuckyInfo info = this.luckyInfo != null ? this.luckyInfo : new LuckyInfo();
        info.status = response.optInt("status", 0);
        info.jumpUrl = response.optString("jumpUrl", "");
        info.ratio = (float) response.optDouble("ratio", 1.24);
        info.bingo = response.optInt("bingo", 0);
        info.balance = response.optInt("balance", 0);
        this.luckyInfo = info;
        sendOnce(1287);
    }

    public int getRoomType() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (roomMode == 2000) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onChatMessage(String message, CacheUser from, CacheUser to, int type, JSONObject ext) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Moved to the work thread so chat lines keep the order in which other work-thread items
        // are added.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                handleChatMessage(message, from, to, type, ext, false);
            }
        });
    }

    /**
     * mode 0 searches seats, mode 1 searches onMicUsers, and Integer.MAX_VALUE searches seats
     * first and then onMicUsers. Any other mode returns null. An exception in the seat scan ends
     * that scan and moves on to the list.
     */
    public CacheUser findUser(int mode, int target) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (Integer.MAX_VALUE == mode || mode == 0) {
            try {
                for (int i = 0; i < micCount; i++) {
                    MicSlot slot = micSlots.get(i);
                    CacheUser user = slot.getUser();
                    if (user == null) {
                        continue;
                    }
                    if (target == user.getUid()) {
                        return user;
                    }
                }
            } catch (Exception ex) {
            }
        }
        if (Integer.MAX_VALUE == mode || mode == 1) {
            ArrayList<CacheUser> onMicUsers = new ArrayList<>(this.onMicUsers);
            for (CacheUser user : onMicUsers) {
                if (user == null) {
                    continue;
                }
                if (target == user.getUid()) {
                    return user;
                }
            }
        }
        return null;
    }

    @Override
    public void onDisconnected(final String err) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (mainHandler != null) {
            mainHandler.removeCallbacks(ticker);
        }
        if (this.pendingMessages != null) {
            this.pendingMessages.clear();
        }
        if (!this.notInRoom) {
            leaveRadio();
        }
        this.rouletteInfo = null;
        this.luckyInfo = null;
        this.notInRoom = true;
        // For example, retryCount 0, 1 and 2 each rejoin. At 3, message 1239 with arg2 0 reaches
        // handleError's default branch. onJoinSuccess resets the count.
        if (retryCount < 3) {
            retryCount++;
            rejoin();
        } else {
            final Message message = Message.obtain(mainHandler, 1239);
            message.obj = err;
            message.arg2 = 0;

            // Sent now only while attached and in the foreground, otherwise added to
            // pendingMessages without clearing earlier entries.
            if (attached && AppRuntime.get().isForeground()) {
                mainHandler.sendMessage(message);
            } else {
                pendingMessages.add(message);
            }
        }
    }

    /**
     * 转场到直播间
     */
    public synchronized void gotoLiveRoom(int freeRoomId, boolean from) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A chat room screen is closed first, so only the live screen is left.
        if (null != view) {
            Activity activity = view.getActivity();
            if (activity instanceof ChatRoomActivity) {
                AppRuntime.roomActivityFlag = false;
                activity.finish();
            }
        }

        // leaveRoom runs before roomMode changes, so it still treats the old room as a chat room
        // when saving recents and deactivating the notifier.
        leaveRoom("gotoLiveRoom");

        roomMode = 2000;
        liveAudio = from;
        // With id 0 the empty RoomData that leaveRoom set stays in place.
        if (freeRoomId != 0) {
            room = new RoomData();
            room.setRoomId(String.valueOf(freeRoomId));
        }

        Intent intent = new Intent(AppRuntime.get(), LiveRoomActivity.class);
        intent.putExtra("TYPE_LIVE", from);
        intent.putExtra("param_onattach", true);
        JumpUtils.safeStartActivity(AppRuntime.get(), intent);

        // Unregisters first so that registering again never adds this object twice, then listens
        // only to the six event types onEvent handles.
        EventBus3.getDefault().unregister(this);
        EventBus3.getDefault().register(this, -503, -502, 401, 104, -644, -646);
    }

    @Override
    public void onTimedGifts(List<CacheItem> gifts) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The map is replaced in full and keyed by uid, so two items for one user leave only the
        // later one.
        timedGiftCollector.clear();
        if (gifts != null) {
            for (CacheItem giftItem : gifts) {
                timedGiftCollector.put(giftItem.user.getUid(), giftItem);
            }
        }
        engine.onTimedGifts(); // 让定时礼物管理器处理刚设置的数据
        if (attached) {
            // Timed gifts are drawn on seats, so the coalesced seat refresh is queued while
            // attached.
            sendOnce(1237);
        }
    }

    public synchronized void gotoRoom(ChatRoom newRoom) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        gotoRoom(newRoom, 0);
    }

    @Override
    public void onUserEnter(CacheUser handsUpUser) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Builds entry messages on the work thread. A parse failure drops the whole entry, and any
        // later exception is swallowed.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                HandsUp.Info handsUp;
                try {
                    handsUp = HandsUp.parse(handsUpUser);
                } catch (Exception e) {
                    return;
                }

                try {
                    if (null != handsUp) {
                        Message.obtain(mainHandler, 1254, handsUp).sendToTarget();
                    }
                    CacheUser selfFirst = getSelfUser();
                    // The local user entering sees a welcome line whose text depends on seat
                    // vipType. It may also get a type 23 item (code 500, boss apply enabled, chat
                    // mode) and a web dialog for the seat's effect URL.
                    if (handsUpUser.getUid() == AppRuntime.get().getUid()) {
                        if (handsUpUser.getSeat() != null) {
                            int tip = handsUpUser.getSeat().vipType != 1 ? R.string.abl : R.string.abk;
                            String msg = LocaleUtils.formatSafe(AppRuntime.getStringById(tip), handsUpUser.getNick());
                            addMessage(new ItemBinder(handsUpUser, null, msg, 9), true);
                            if (500 == handsUpUser.getCode() && TopBannerView.getInstance().isBossApplyEnabled() && !isLiveMode()) {
                                addMessage(new ItemBinder(handsUpUser, null, msg, 23), true);
                            }
                            String url = handsUpUser.getSeat().effectUrl;
                            if (!LocaleUtils.isEmpty(url)) {
                                Message.obtain(mainHandler, 1281, url).sendToTarget();
                            }
                        }
                    } else {
                        ItemBinder item;
                        // Admins in chat mode see a type 27 invite item for each other user who
                        // enters, in place of the welcome line.
                        if (null != selfFirst && selfFirst.isAdmin() && !isLiveMode()) {
                            item = new ItemBinder(handsUpUser, null, "", 27);
                            new Tracker.Builder("app_chatBoard_display").put("systemnotice_type", "房主邀请上麦").build().send();
                        } else {
                            // For others, the vip variant of the text needs both callState status
                            // 1 and vipType 1.
                            int tip = callState.status != 1 || handsUpUser.getSeat().vipType != 1 ? R.string.abl : R.string.abk;
                            String msg = LocaleUtils.formatSafe(AppRuntime.getStringById(tip), handsUpUser.getNick());
                            item = new ItemBinder(handsUpUser, null, msg, 9);
                        }
                        addMessage(item, true);

                        if (handsUpUser.getSeat() != null && !TextUtils.isEmpty(handsUpUser.getSeat().weekStar)) {
                            String msg = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.ke), handsUpUser.getSeat().weekStar, handsUpUser.getNick());
                            addMessage(new ItemBinder(handsUpUser, null, msg, 24), true);
                        }

                        // 90 秒后仍在房间才提示赠送礼物
                        if (selfFirst.isHost() && handsUpUser.getSeat().newUserGift > 0) {
                            ItemBinder msgItem = new ItemBinder(handsUpUser, handsUpUser,
                                    HtmlText.fromHtml(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.tb), handsUpUser.getNick()), 0), 43);
                            if (delayedUsers == null) {
                                delayedUsers = new HashSet<>();
                            }
                            delayedUsers.add(handsUpUser.getUid());
                            workHandler.sendMessageDelayed(Message.obtain(workHandler, 5, msgItem), 90000L);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Null is ignored. A live room screen is finished before the chat room screen starts.
     */
    public synchronized void gotoRoom(ChatRoom newRoom, int createMode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (newRoom == null) {
            return;
        }
        if (null != view) {
            Activity activity = view.getActivity();
            if (activity instanceof LiveRoomActivity) {
                activity.finish();
            }
        }

        boolean changedRoom;
        // Leaves the old room only when ids differ. Opening the same room again keeps the session
        // and the mic flags.
        if (room != null && room.getRoomId() != newRoom.getRoomId()) {
            leaveRoom("gotoRoom");
            changedRoom = true;
        } else {
            changedRoom = false;
        }

        // After leaveRoom, room has id 0 or less, so this also runs after a room change. A
        // non-RoomData frame is converted by a Gson round trip, so only fields that JSON carries
        // survive.
        if (room == null || room.getRoomId() <= 0) {
            if (newRoom instanceof RoomData) {
                room = (RoomData) newRoom;
            } else {
                Gson recordsGson = new Gson();
                room = recordsGson.fromJson(recordsGson.toJson(newRoom), RoomData.class);
            }
            changedRoom = true;
        }
        // A new room starts unmuted by both flags, so a flag from the old room does not carry
        // over.
        if (changedRoom) {
            micOn = false;
            pendingMic = false;
        }
        // Loads the local user's profile into the cache before joining when it is not cached yet.
        if (notInRoom && UserCache.getInstance().get(AppRuntime.get().getUid()) == null) {
            UserCache.getInstance().load(AppRuntime.get().getUid(), null, null);
        }
        roomMode = 1000;
        liveAudio = false;

        Intent intent = new Intent(AppRuntime.get(), ChatRoomActivity.class);
        // Passes whether the room changed, so the screen can tell a fresh room from a return to
        // the current one.
        intent.putExtra("param_onattach", changedRoom);
        JumpUtils.safeStartActivity(AppRuntime.get(), intent);

        EventBus3.getDefault().unregister(this);
        EventBus3.getDefault().register(this, -503, -502, 401, 104, -644, -646);
    }

    @Override
    public void onSeatInfo(List<UserInfo2> list, int state, String stateText) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // userInfos is replaced in full from the list. changed records whether roomState moved,
        // and the UI gets it as arg1 and arg2.
        userInfos.clear();
        if (list != null) {
            for (UserInfo2 userInfo : list) {
                userInfos.put(userInfo.id, userInfo);
            }
        }
        boolean changed = roomState != state;
        roomState = state;
        this.stateText = stateText;
        // A queued full seat refresh (1237) already redraws seat state, so 1292 is posted only
        // when none is pending.
        if (!mainHandler.hasMessages(1237)) {
            Message message = Message.obtain(mainHandler, 1292);
            message.arg1 = changed ? 1 : 0;
            message.arg2 = changed ? 1 : 0;
            sendMessageOnce(message);
        }
        engine.onSeatsChanged();
        // The toast shows only when the state has just changed to 1. It checks again on the main
        // thread in case the state moved on.
        if (attached && roomState == 1 && changed) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (view != null && roomState == 1) {
                        view.showToast(R.string.ze);
                    }
                }
            });
        }
    }

    public boolean isJoined() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return !notInRoom;
    }

    @Override
    public void onPlayInfo(JSONObject playInfoObj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Plays without a coins key are ignored. A coins value of 0 makes updateBombProgress
        // recompute from stored coins.
        if (playInfoObj.has("coins")) {
            updateBombProgress(playInfoObj.optInt("coins", 0));
        }
    }

    public boolean isLiveAudio() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return roomMode == 2000 && liveAudio;
    }

    @Override
    public void onLiveStatus(int status) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Compared before storing, so 1275 is queued only on a real change. Status 1 also adds a
        // type 34 chat line, every time it arrives.
        if (liveStatus != status) {
            sendOnce(1275);
        }
        liveStatus = status;
        if (status == 1) {
            addMessage(new ItemBinder(new CacheUser(), new CacheUser(), AppRuntime.getStringById(R.string.ja), 34), true);
        }
    }

    public boolean isLiveMode() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return roomMode == 2000;
    }

    @Override
    public void onBombInfo(BombInfo info) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        bombInfo = info;
        // 0 means recompute the bar from the new info's own coin total.
        updateBombProgress(0);
    }

    public boolean isOwner() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return room != null && room.getOwnerUid() == AppRuntime.get().getUid();
    }

    @Override
    public void onGift(DelayedRequest gift, CacheUser sender, CacheUser recv) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        GiftEvent itemEvent = new GiftEvent();
        itemEvent.gift = gift;
        itemEvent.sender = sender;
        itemEvent.receiver = recv;

        // Source 10000 shows its decoded extra text. Source 3 builds a reward line from price,
        // name and extra text. Other sources keep their display text.
        if (gift.source == 10000 && !LocaleUtils.isEmpty(gift.extraText)) {
            itemEvent.gift.displayText = LocaleUtils.decodeText(itemEvent.gift.extraText);
        } else if (itemEvent.gift.source == 3 && !LocaleUtils.isEmpty(itemEvent.gift.extraText)) {
            itemEvent.gift.displayText = LocaleUtils.buildRewardText(String.valueOf(itemEvent.gift.price), itemEvent.gift.getName(), itemEvent.gift.extraText);
        }

        // Seat effects play only when someone is in onMicUsers, the gift type is not 3 and the
        // gift has no effect of its own.
        boolean skillEnable = !onMicUsers.isEmpty() && gift.giftType != 3 && TextUtils.isEmpty(gift.getEffect());

        if (skillEnable) {
            ArrayList<CacheUser> cacheUsers = new ArrayList<>(onMicUsers);
            // A real receiver is used when it is in onMicUsers, and targetUids is not read.
            // Without one, each comma-separated uid found in the list plays. For example,
            // "12,34,x" tries 12 and 34, and "x" parses to 0 and matches nobody.
            if (recv != null && recv.getUid() > 0) {
                for (CacheUser cacheUser : cacheUsers) {
                    if (recv.getUid() == cacheUser.getUid()) {
                        engine.playGift(recv.getUid(), gift);
                        break;
                    }
                }
            } else if (!TextUtils.isEmpty(gift.targetUids)) {
                String[] idArray = gift.targetUids.split(",");
                for (String id : idArray) {
                    int uid = LocaleUtils.parseIntOrZero(id);
                    for (CacheUser cacheUser : cacheUsers) {
                        if (uid == cacheUser.getUid()) {
                            engine.playGift(uid, gift);
                            break;
                        }
                    }
                }
            }
        }

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                try {
                    // Lucky gifts add lines only for results with hit 1 and status 1. Other gifts
                    // get the normal gift line.
                    if (gift.lucky == 1) {
                        if (gift.luckyResults != null && !gift.luckyResults.isEmpty()) {
                            for (DelayedRequest.LuckyResult tip : gift.luckyResults) {
                                if (tip.getHit() == 1) {
                                    int result = tip.getMultiple();
                                    if (tip.getStatus() == 1) {
                                        addLuckyWinMessage(sender.getNick(), gift.getName(), String.valueOf(result), tip.getStatus(), String.valueOf(tip.getCoins()));
                                    }
                                }
                            }
                        }
                    } else {
                        buildGiftMessage(sender, recv, gift, gift.count, 0, 0);
                    }
                    // Source 2 gifts with a real receiver add one more line, sent as from the
                    // local user.
                    if (gift.source == 2 && recv != null && recv.getUid() > 0) {
                        String childTip = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.ta), sender.getNick(), recv.getNick(), gift.getName());
                        addMessage(new ItemBinder(getSelfUser(), null, childTip, 1), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The animation message is posted only while a view is attached. Gifts that arrive while
        // detached are not animated later.
        if (attached) {
            Message msg = Message.obtain(mainHandler, 1246);
            msg.obj = itemEvent;
            mainHandler.sendMessage(msg);
        }
    }

    public void joinRadio() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Does its work in joinRadioSync, handed to ThreadUtils.postOrRun. The log lines bracket
        // the synchronized join.
        ThreadUtils.postOrRun(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.info("VU", "joinRadioSyn start");
                joinRadioSync();
                Logger.info("VU", "joinRadioSyn  end");
            }
        });
    }

    @Override
    public void onRichNotice(JSONObject resp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            // With a white list, a notice shows when it names exactly one entry or when any entry
            // is in the local whiteList. For example, "a,b" with local ["b"] shows, "a,b" with no
            // match is dropped, and a lone "a" always shows.
            String whiteList = resp.optString("whiteList");
            if (!LocaleUtils.isEmpty(whiteList)) {
                String[] users = whiteList.split(",");
                int length = users.length;
                boolean show = length == 1;
                for (int i = 0; i < length; i++) {
                    if (this.whiteList.contains(users[i])) {
                        show = true;
                        break;
                    }
                }
                if (!show) {
                    return;
                }
            }
            // Each JSON segment becomes text. "txt" may carry a colour, with "#" added when
            // missing. "img" becomes an icon span, and any other type is plain text. A parse error
            // anywhere drops the whole notice.
            JSONArray ary = new JSONArray(resp.optString("json"));
            final int len = ary.length();
            SpannableStringBuilder ssb = SpannableStringBuilder.valueOf("");
            for (int i = 0; i < len; ++i) {
                JSONObject object = ary.getJSONObject(i);
                String type = object.optString("type", "");
                String txt = object.optString("content", "");
                if ("txt".equalsIgnoreCase(type)) {
                    String color = object.optString("color", "");
                    if (LocaleUtils.isEmpty(color)) {
                        ssb.append(txt);
                    } else {
                        SpannableString ss = SpannableString.valueOf(txt);
                        if (!color.startsWith("#")) {
                            color = LocaleUtils.formatSafe("#%s", color);
                        }
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(ss);
                    }
                } else if ("img".equalsIgnoreCase(type)) {
                    ssb.append(ImageSpans.create(txt, ICON_SIZE, ICON_SIZE, R.drawable.a6d));
                } else {
                    ssb.append(txt);
                }
            }
            final OpenNotice openNotice = OpenNotice.parse(resp);

            // Notices with an action become type 41 items carrying the parsed notice. Those
            // without one are plain type 1 lines.
            ItemBinder itemBinder = new ItemBinder(new CacheUser(), new CacheUser(), ssb, LocaleUtils.isEmpty(openNotice.action) ? 1 : 41);
            itemBinder.data = openNotice;
            addMessage(itemBinder, true);

            new Tracker.Builder("app_chatBoard_display").put("notice_type", openNotice.type).build().send();
        } catch (Exception ex) {
        }
    }

    public void joinRadioSync() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Holds the connected lock so it cannot overlap leaveRadioSync. Any exception, including
        // an index error when micCount exceeds the seat list, ends the attempt without connecting.
        synchronized (connected) {
            try {
                CacheUser myUser = null;
                boolean noBody = true;

                /* 麦上用户有自己？ */
                for (int i = 0; i < micCount; i++) {
                    CacheUser user = micSlots.get(i).getUser();
                    if (user != null) {
                        noBody = false;
                    }
                    if (user != null && user.getUid() == AppRuntime.get().getUid()) {
                        myUser = user;
                        break;
                    }
                }
                if (myUser == null) {
                    ArrayList<CacheUser> onMicUsers = new ArrayList<>(this.onMicUsers);
                    for (CacheUser user : onMicUsers) {
                        // Any entry in onMicUsers, even a null one, counts as someone present.
                        noBody = false;
                        if (user != null && user.getUid() == AppRuntime.get().getUid()) {
                            myUser = user;
                            break;
                        }
                    }
                }
                // Connects only when in the room, not yet connected, no mic lock is held and
                // someone is on a mic. An invalid join info returns before connected is set.
                if (!notInRoom
                        && !connected.get()
                        && pendingObjects.isEmpty()
                        && !noBody) {
                    RtcJoinInfo joinInfo = RoomNative.getRtcJoinInfo();
                    if (!joinInfo.isValid()) {
                        return;
                    }
                    connected.set(true);
                    RtcManager.getInstance().setProfile(joinInfo.getClientRole());
                    RtcManager.getInstance().join(joinInfo.getToken(), joinInfo.getChannel(), false);
                    EarMonitor.getInstance().enable();

                    updateRtcRole(myUser);
                    // The saved mute flag is applied after joining, because setMicState skips RTC
                    // while disconnected.
                    setMicState(micOn);
                } else {
                    // Already connected or not allowed to connect: only the role is refreshed. For
                    // example, a user who stepped off a seat becomes audience and is muted.
                    updateRtcRole(myUser);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLuckyResult(int code, CacheUser from, int target) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            if (code == 200) {
                // The text is sized to 47/62 of the screen width. On a 1080 px screen that is 1080
                // × 47 / 62 = 818 px.
                int width = DimenUtils.screenWidth;
                addMessage(new ItemBinder(from, new CacheUser(), LocaleUtils.buildLuckyText(target, 2, 100000, width * 47 / 62, width), 37), true);
            } else if (code == 30001) {
                Message.obtain(mainHandler, 1280).sendToTarget();
            }
        } catch (Exception e) {
            Logger.error("VU", e);
        }
    }

    /**
     * Runs through ThreadUtils.postOrRun. It joins only when room id is above 0 and not yet
     * joined; when already joined it just reconnects audio.
     */
    public void enterRoom(String roomPassword) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ThreadUtils.postOrRun(new Runnable() {
            // Retry counter kept inside the runnable, so each enterRoom call starts again at 0.
            public int retryTimes = 0;

            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                rouletteInfo = null;
                luckyInfo = null;

                if (room.getRoomId() > 0 && notInRoom) {
                    password = roomPassword;
                    try {
                        if (roomMode == 1000) {
                            RoomNative.joinRoom(room.getRoomId(), password);
                        } else {
                            RoomNative.joinLiveRoom(room.getRoomId(), password, liveAudio, extra);
                        }
                        retryTimes = 0;
                    } catch (Throwable e) {
                        if (retryTimes < 5) {
                            retryTimes += 1;
                            ThreadUtils.postDelayed(this, 3000L);
                        } else {
                            AppContext2.this.restartRadio(true);
                            ReportManager.notifyUid(AppConfig.reportKey, "tami", "app_debug", "joinRoom -->" + e.getMessage());
                        }
                    }
                } else if (!notInRoom) {
                    joinRadio();
                }
            }
        });
    }

    @Override
    public void onKicked(int uid, JSONObject object) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String reason = "";
        // When the local user is kicked, message 1239 with arg2 510 makes handleError show the
        // exit dialog. Capture is muted, RTC is left and the room is marked left.
        if (uid == AppRuntime.get().getUid()) {
            Message message = Message.obtain(mainHandler, 1239);
            if (object != null) {
                reason = object.optString("reason");
            }
            message.obj = LocaleUtils.isEmpty(reason) ? AppRuntime.getStringById(R.string.a4n) : reason;
            message.arg2 = 510;
            setMicState(true);
            if (mainHandler != null) {
                if (attached) {
                    mainHandler.sendMessage(message);
                } else {
                    // While detached, any earlier pending message is dropped so the kick is the
                    // one shown.
                    pendingMessages.clear();
                    pendingMessages.add(message);
                }
            }
            leaveRadio();
            notInRoom = true;
        } else {
            try {
                // For others, the nick comes from the object. A missing nick or null object leaves
                // "" in the text.
                reason = object.getString("nick");
            } catch (Exception e) {
            }
            addMessage(new ItemBinder(null, null, LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.rq), reason), 7), true);
        }
    }

    /**
     * 下麦
     */
    public void leaveRadio() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ThreadUtils.postOrRun(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.info("VU", "leaveRadio start");
                leaveRadioSync();
                Logger.info("VU", "leaveRadio end");
            }
        });
    }

    @Override
    public void onPasswordChanged(int second, String password, boolean blocked) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Message.obtain(mainHandler, 1247, second, blocked ? 1 : 0, password).sendToTarget();
    }

    public void leaveRadioSync() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            synchronized (connected) {
                // getAndSet lets only the caller that finds it connected tear down. A second call
                // does nothing.
                if (connected.getAndSet(false)) {
                    if (EarMonitor.getInstance().isEnabled()) {
                        EarMonitor.getInstance().disable();
                        RtcManager.getInstance().stopEarMonitor();
                    }
                    RtcManager.getInstance().stopAudioMixing();
                    RtcManager.getInstance().leaveChannel();
                    RtcManager.getInstance().resetState();
                    RtcManager.getInstance().destroy();
                    // Volume and report timers are per channel, so they are cleared with it.
                    lastVolumeTime.clear();
                    lastDiffReport.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRankList(List<CacheUser> operatingInfo, JSONObject devList) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int monthRank = 0;
        int weekRank = 0;
        int dayRank = 0;

        // Without devList every rank is stored as 0, and popularDay and boss keep their old
        // values.
        if (devList != null) {
            monthRank = devList.optInt("monthRank", 0);
            weekRank = devList.optInt("weekRank", 0);
            dayRank = devList.optInt("dayRank", 0);
            popularDay = devList.optInt("popularDay", 0);
            boss = devList.optInt("boss", 0);
        }
        if (room != null) {
            room.setDayRank(dayRank);
            room.setWeekRank(weekRank);
            room.setMonthRank(monthRank);
        }

        if (rankList == null) {
            rankList = new ArrayList<>();
        }
        rankList.clear();
        if (operatingInfo != null) {
            // rankList is cleared and refilled from a copy, then 1266 redraws the top rank area.
            rankList.addAll(new ArrayList<>(operatingInfo));
        }
        sendOnce(1266);
    }

    public void leaveRoom(String caller) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Logger.info("VU", "leaveRoom start");
        final RoomData lastRoom = room;
        // Only a joined room is saved to recents, after its max queue is set from userLevel. The
        // save runs on the EventBus2 executor and skips live rooms.
        if (lastRoom != null && !notInRoom) {
            lastRoom.setMaxQueue(userLevel);
            final boolean wasLive = isLiveMode();
            try {
                EventBus2.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        if (!wasLive) {
                            RecentRooms.getInstance().save(lastRoom);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

        MainDispatcher.getInstance().remove(this);

        // Every queued UI message and the ticker go. On the work thread, that includes delayed
        // gift prompts and mic-lock messages.
        mainHandler.removeCallbacksAndMessages(null);
        EventBus3.getDefault().unregister(this);
        mainHandler.removeCallbacks(ticker);

        workHandler.removeCallbacksAndMessages(null);

        engine.destroy();
        engine = new DefaultEngine();

        // The id is captured now because room is replaced below, before the native leave may run.
        final int roomId = lastRoom == null ? 0 : lastRoom.getRoomId();
        ThreadUtils.postOrRun(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Logger.info("VU", "leaveRoom jni start");
                RoomNative.leaveRoom(roomId);
                Logger.info("VU", "leaveRoom jni end");
            }
        });
        pendingMessages.clear();
        attached = false;

        getCallState().reset();

        view = null;
        room = new RoomData();
        micSlots.clear();
        onMicUsers.clear();
        try {
            micStates.clear();
            micUsers.clear();
            userInfos.clear();
            timedGiftCollector.clear();
        } catch (Exception e) {
        }
        waitList.clear();
        messages.clear();

        // RTC is left before notInRoom is set, because this check reads the old value.
        if (!notInRoom) {
            leaveRadio();
        }
        notInRoom = true;
        // roomMode is not changed here, so this reflects the room being left.
        if (!isLiveMode()) {
            KRoomNotifier.getInstance().setActive(false);
        }

        if (rankList != null) {
            rankList.clear();
        }
        popularDay = 0;
        timerTick = 0;
        roomState = 1;
        stateText = "";
        liveStatus = 0;
        retryCount = 0;
        clubState = 0;
        fansList = null;
        micOn = false;
        pendingMic = false;
        pendingObjects.clear();

        roomExtras.reset();

        this.rouletteInfo = null;
        this.luckyInfo = null;
        this.prize = null;

        delayedUsers = null;

        liveAudio = false;

        EventBus2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                try {
                    AudioManager am = (AudioManager) AppRuntime.get().getSystemService(Context.AUDIO_SERVICE);
                    am.setMode(AudioManager.MODE_NORMAL);
                } catch (Exception e) {
                }
            }
        });
        EarMonitor.getInstance().reset();

        bombInfo = null;
        Logger.info("VU", "leaveRoom end");
    }

    @Override
    public void onJoinSuccess(int roomId, JSONObject object) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Clears the joining flag, marks the room joined and copies the native session into room
        // before the engine is chosen.
        JoinFlags.joining = false;

        ensureRoom();
        room.setRoomId(String.valueOf(roomId));
        notInRoom = false;
        RoomSession sessionHead = RoomNative.getRoomSession();
        roleType = sessionHead.getInfo().getRole();
        applyRoomSession(sessionHead);

        setupEngine(room.getEngineType());
        // 1240 is sent without the attached check. handleMessage drops it when no view is
        // attached.
        Message.obtain(mainHandler, 1240).sendToTarget();

        sendOnce(1285);

        if (room != null && !isLiveMode()) {
            EventBus3.RoomUpdateEvent event = new EventBus3.RoomUpdateEvent(6606);
            event.payload = room;
            EventBus3.getDefault().post(event);
        }

        // The ticker is started only when this room has a free tip or pending dialog waiting.
        if (TopBannerView.getInstance().hasFreeTip(room.getRoomId()) || TopBannerView.getInstance().hasPendingDialog(room.getRoomId())) {
            mainHandler.postDelayed(ticker, 60000L);
        }

        retryCount = 0; // 重置重试计数 为断线重连做准备
        // Max queue is at least 1. For example, userLevel 0 stores 1 and userLevel 4 stores 4.
        room.setMaxQueue(this.userLevel <= 0 ? 1 : this.userLevel);

        // Chat rooms are saved to recents. Extra info is fetched for a Gson copy, which
        // refreshRoomInfo swaps in when it arrives.
        if (!isLiveMode()) {
            RecentRooms.getInstance().save(room);
            Gson g = new Gson();
            RoomData roomItem = g.fromJson(g.toJson(room), RoomData.class);
            refreshRoomInfo(roomItem);
        }

        // A non-empty password that worked is saved for this room id, and later joins through
        // joinRoom use it.
        if (!TextUtils.isEmpty(password)) {
            TopBannerView.getInstance().savePassword(roomId, password);
        }

        // The white list is refetched on each join and replaced only on a successful response with
        // a list.
        HttpClient.get(
                ApiParams.buildActionParams("user.getWhiteList"),
                new GameCallback<ApiResponse<ListData<String>>>() {
                    @Override
                    public void onSuccess(int code, ApiResponse<ListData<String>> result, int serialId, Object params) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        if (result != null && result.data != null && result.data.list != null) {
                            whiteList.clear();
                            whiteList.addAll(result.data.list);
                        }
                    }

                    @Override
                    public void onFailure(int arg0, String arg1, int arg2, Object arg3) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                    }
                });

        GameListFragment.Companion companion = GameListFragment.Companion;
        // A game panel that was current or pending before join is shown or restored.
        if (companion.getCurrent() != null) {
            view.showGamePanel();
        }
        if (companion.isPending()) {
            DialogManager.getInstance().restoreGamePanel();
        }
    }

    public void setMicState(boolean bOn) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The flag is stored even when not connected, and joinRadioSync applies it after the next
        // join.
        micOn = bOn;
        if (!notInRoom && connected.get()) {
            try {
                if (bOn) {
                    // true mutes local audio and drops recording volume to 0. false unmutes and
                    // uses the ear monitor volume.
                    RtcManager.getInstance().muteLocal(true);
                    RtcManager.getInstance().setRecordingVolume(0);
                } else {
                    RtcManager.getInstance().muteLocal(false);
                    RtcManager.getInstance().setRecordingVolume(EarMonitor.getInstance().getVolume());
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onOnMicList(List<MicSlot> slots) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // micStates gets one entry per slot, even empty ones, so its indexes match the slots.
        // onMicUsers keeps only users with uid above 0.
        onMicUsers.clear();
        micStates.clear();
        for (MicSlot slot : slots) {
            CacheUser user = slot.getUser();
            if (user != null && user.getUid() > 0) {
                onMicUsers.add(user);
            }
            micStates.add(Integer.valueOf(slot.getState()));
        }
        updateRoomState();
        engine.onMicListChanged();
        scheduleMicCheck();
    }

    @Override
    public void onNotice(int code) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (view != null) {
            view.showNotice(code);
        }
    }

    public void refreshSeats() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        sendOnce(1237);
    }

    @Override
    public void onCountChanged(int first, int second) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Message.obtain(mainHandler, 1272, first, second).sendToTarget();
    }

    /**
     * A null view throws. A missing room finishes the screen instead of attaching. Any previous
     * view is cleared first, which drops its queued UI messages.
     */
    public synchronized void attachView(RenderConfig bma) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (bma == null) {
            throw new RuntimeException("BWA 不能为空");
        } else if (room == null) {
            bma.finish();
            return;
        }

        clearView();
        view = bma;
        attached = true;

        // Not yet joined: show loading, register with the dispatcher and join. Already joined:
        // redraw everything.
        if (notInRoom) {
            roleType = room.getRole();
            view.showLoading();
            MainDispatcher.getInstance().add(this);
            joinRoom();
        } else {
            refreshView();
        }

        // Bomb progress is replayed from stored info so a new screen shows it at once.
        if (bombInfo != null) {
            updateBombProgress(0);
        }
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] infos) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (infos == null || infos.length == 0) {
            return;
        }
        // With no view, the timers are cleared so no stale zero-volume updates follow when a view
        // comes back.
        if (mainHandler == null || !attached) {
            lastVolumeTime.clear();
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SparseLongArray previous = lastVolumeTime.clone();
        lastVolumeTime.clear();
        // Local volume for a seated local user becomes a speaking flag (volume 28 or more), with
        // older ones replaced. Otherwise the engine gets it under the local uid.
        if (infos.length == 1 && infos[0].uid == 0) {
            // uid 0 是自己的音量
            if (micUsers.indexOfKey(AppRuntime.get().getUid()) >= 0) {
                mainHandler.removeMessages(1259);
                Message.obtain(mainHandler, 1259, Boolean.valueOf(infos[0].volume >= 28)).sendToTarget();
            } else {
                IRtcEngineEventHandler.AudioVolumeInfo info = infos[0];
                info.uid = AppRuntime.get().getUid();
                engine.onVolume(info);
            }
        } else {
            for (IRtcEngineEventHandler.AudioVolumeInfo info : infos) {
                if (info != null) {
                    // Seated speakers go to the seat view. Others go to the engine and may trigger
                    // an audio_diff report.
                    if (micUsers.indexOfKey(info.uid) >= 0) {
                        Message.obtain(mainHandler, 1257, info).sendToTarget();
                    } else {
                        engine.onVolume(info);
                        reportAudioDiff(info);
                    }
                    // Removed from previous so the silence check below covers only uids missing
                    // from this callback.
                    previous.delete(info.uid);
                    lastVolumeTime.put(info.uid, elapsedRealtime);
                }
            }
        }
        // 超过 500ms 没有音量回调的用户置为静音
        int size = previous.size();
        for (int i = 0; i < size; i++) {
            int uid = previous.keyAt(i);
            long time = previous.valueAt(i);
            // For example, uid 9 last heard at 1000 ms and missing at 1600 ms is 600 ms old, so
            // zero volume is sent and the uid dropped. At 1300 ms it is kept with its old time.
            if (elapsedRealtime - time > 500L) {
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = uid;
                info.volume = 0;
                if (micUsers.indexOfKey(uid) >= 0) {
                    Message.obtain(mainHandler, 1257, info).sendToTarget();
                } else {
                    engine.onVolume(info);
                }
            } else {
                lastVolumeTime.put(uid, time);
            }
        }
    }

    public synchronized void detachView(RenderConfig bma) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Only the view now attached is cleared, so an old screen being torn down cannot detach a
        // newer one.
        if (view == bma) {
            clearView();
        }
    }

    @Override
    public void onFansList(List<UserInfo2> fans, int state) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Also overwrites roomState, then queues the fans redraw.
        this.roomState = state;
        if (fansList == null) {
            fansList = new ArrayList<>();
        }
        fansList.clear();
        if (fans != null) {
            fansList.addAll(fans);
        }
        sendOnce(1269);
    }

    public void addMessage(ItemBinder message, boolean visible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The flag here is selfVisible, not position, so these items are appended at the end of
        // messages.
        addMessage(message, false, visible);
    }

    @Override
    public void onGoldChanged(int gold, String cost, String viplevel) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (view != null) {
            view.updateGold(gold, cost, viplevel);
        }
    }

    public void playGiftToAll(DelayedRequest gift) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Seat effects play right away for each onMicUsers user.
        for (CacheUser user : new ArrayList<>(onMicUsers)) {
            if (user != null && user.getUid() > 0) {
                engine.playGift(user.getUid(), gift);
            }
        }
        // After 1700 ms, gifts with extra text become 780 ms timed items for every seated and
        // onMicUsers user, replacing the timed gift map through onTimedGifts.
        workHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (gift == null || LocaleUtils.isEmpty(gift.extraText)) {
                    return;
                }
                final ArrayList<CacheItem> items = new ArrayList<>();
                for (int i = 0; i < micCount; i++) {
                    try {
                        CacheUser user = micSlots.get(i).getUser();
                        if (user != null) {
                            CacheItem item = new CacheItem();
                            item.gift = gift;
                            item.user = user;
                            item.duration = 780L;
                            item.active = true;
                            items.add(item);
                        }
                    } catch (Exception e) {
                    }
                }
                for (CacheUser user : new ArrayList<>(onMicUsers)) {
                    if (user != null) {
                        CacheItem item = new CacheItem();
                        item.gift = gift;
                        item.user = user;
                        item.duration = 780L;
                        item.active = true;
                        items.add(item);
                    }
                }
                onTimedGifts(items);
                // 800 ms later every item is marked inactive with start time 0. A user in both
                // lists keeps only the later item in the map.
                workHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        for (CacheItem item : items) {
                            item.startTime = 0L;
                            item.active = false;
                        }
                    }
                }, 800L);
            }
        }, 1700L);
    }

    public void addMessage(final ItemBinder message, boolean up, boolean selfVisible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // selfVisible false drops the message entirely. up true puts it at index 0, and otherwise
        // it is appended.
        if (selfVisible && message != null) {
            if (up) {
                messages.add(0, message);
            } else {
                messages.add(message);
            }

            // Each message reaches the view only while attached. Messages added while detached
            // appear through setMessages in refreshView or 1285.
            if (view != null && attached) {
                mainHandler.obtainMessage(1243, message).sendToTarget();
            }
        }
    }

    @Override
    public void onReason(int reason) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (view != null) {
            view.showReason(reason);
        }
    }

    public void rejoin() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Shows loading on the UI thread only when a view with an activity exists and the room was
        // left. enterRoom then rejoins with the last password.
        if (view != null && view.getActivity() != null && notInRoom) {
            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (view != null) {
                        view.showLoading();
                    }
                }
            });
        }
        enterRoom(password);
    }

    @Override
    public void onWaitList(List<CacheUser> vips, int level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The level is stored before the list so the coalesced 1251 redraw reads both.
        this.userLevel = level;
        waitList.clear();
        if (vips != null) {
            waitList.addAll(new ArrayList<>(vips));
        }
        sendOnce(1251);
    }

    public void addLuckyWinMessage(String sendNick, String luckygiftName, String giftCount, int broadcastState, String realGainedIcons) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ItemBinder msgItem = new ItemBinder(null, null, "", 46);
        ForegroundColorSpan uidSpan = new ForegroundColorSpan(Color.parseColor("#ffa333"));
        ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#ffa333"));
        ForegroundColorSpan giftSpan = new ForegroundColorSpan(Color.parseColor("#ffa333"));
        ForegroundColorSpan countSpan = new ForegroundColorSpan(Color.parseColor("#ffa333"));

        String uidText = AppRuntime.getStringById(R.string.vr);
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        String uidKey = "###";
        String nameKey = "@@@";
        String giftKey = "$$$";
        String countKey = "***";

        // Each marker index is taken after the earlier replacements, so spans line up only when
        // the template has all four markers in this order. For example, "### sent @@@ x$$$, won
        // ***" with Ann, Rose, 3, 50 gives spans [0,3), [9,13), [15,16), [22,24).
        int uidIdx = uidText.indexOf(uidKey);
        uidText = uidText.replace(uidKey, sendNick);
        int nameIdx = uidText.indexOf(nameKey);
        uidText = uidText.replace(nameKey, luckygiftName);
        int giftIdx = uidText.indexOf(giftKey);
        uidText = uidText.replace(giftKey, giftCount);
        int countIdx = uidText.indexOf(countKey);
        uidText = uidText.replace(countKey, realGainedIcons);

        spanText.append(uidText);

        spanText.setSpan(uidSpan, uidIdx, uidIdx + sendNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(nameSpan, nameIdx, nameIdx + luckygiftName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(giftSpan, giftIdx, giftIdx + giftCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(countSpan, countIdx, countIdx + realGainedIcons.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        msgItem.text = spanText;
        msgItem.data = broadcastState;
        addMessage(msgItem, true);
    }

    public void handleChatMessage(
            String message,
            final CacheUser from,
            final CacheUser to,
            final int type, final JSONObject ext,
            final boolean selfCasting) {
        CharSequence uiShowText = message;
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (message != null) {
            // Removes U+200E and U+202E and collapses repeated line breaks. For example,
            // "a\n\n\nb" becomes "a\nb", and "\r" followed by two or more "\n" becomes "\r\n".
            message = message.replaceAll("\\u200E", "")
                    .replaceAll("\\u202E", "")
                    .replaceAll("\r\n{2,}", "\r\n")
                    .replaceAll("\r{2,}", "\r")
                    .replaceAll("\n{2,}", "\n");
            uiShowText = message;
        }

        final ItemBinder item = new ItemBinder(from, to, "", 0);

        List<AtUser> atOthers = null;
        String typeStr = "0";

        if (ext != null) {
            try {
                typeStr = ext.optString("msgType", "0");
                // msgType 7 is a lucky result and 2 is an emoji. Neither adds a chat line. Emojis
                // from seated users go to the seat view and others to the engine.
                if ("7".equals(typeStr)) {
                    onLuckyResult(200, from, LocaleUtils.parseIntOrZero(message));
                    return;
                } else if ("2".equals(typeStr)) {
                    EmojiFace em = JsonUtils.getGson().fromJson(message, EmojiFace.class);
                    if (em != null) {
                        int result = ext.optInt("actionresult");
                        if (micUsers.indexOfKey(from.getUid()) >= 0) {
                            Message.obtain(mainHandler, 1265, from.getUid(), result, em).sendToTarget();
                        } else {
                            engine.playEmoji(from.getUid(), em, result);
                        }
                    }
                    return;
                }

                // A non-empty at-user list makes the item type 15. Types 3, 5 and 6 below may
                // change that type again.
                atOthers = (List<AtUser>) JsonUtils.getGson().fromJson(ext.optString("users"), new TypeToken<List<AtUser>>() {
                }.getType());
                if (atOthers != null && !atOthers.isEmpty()) {
                    item.setType(15);
                    item.data = atOthers;
                }

                if ("3".equals(typeStr)) {
                    item.setType(31);
                    String tipPart3 = "#NICKNAME#";
                    // The nickname marker becomes the sender's nick, coloured. Without the marker
                    // the span call fails, and the catch leaves the raw message.
                    int pos = message.indexOf(tipPart3);
                    String name = from.getNick();
                    SpannableStringBuilder sb = SpannableStringBuilder.valueOf(message.replace(tipPart3, name));
                    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#90DC86")), pos, pos + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    uiShowText = sb;
                } else if ("5".equals(typeStr) || "6".equals(typeStr)) {
                    if ("6".equals(typeStr)) {
                        item.setType(42);
                    } else {
                        item.setType(40);
                    }
                    // Types 5 and 6 read their at-users from the nested element JSON when present.
                    String elem = ext.optString("element", null);
                    if (!TextUtils.isEmpty(elem)) {
                        atOthers = (List<AtUser>) JsonUtils.getGson().fromJson(new JSONObject(elem).optString("users"), new TypeToken<List<AtUser>>() {
                        }.getType());
                    }
                }
            } catch (Exception ex) {
            }
        }
        item.text = buildMessageText(uiShowText, item.getType(), atOthers);
        addMessage(item, false, true);

        // follow
        if ("4".equals(typeStr) && to != null && to.getUid() == AppRuntime.get().getUid()) {
            final ItemBinder follow = new ItemBinder(from, to,
                    HtmlText.fromHtml(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.a58), from.getNick()), 0), 17);
            UserInfo3 cached = UserCache.getInstance().load(from.getUid(), new UserCache.Callback() {
                @Override
                public void onResult(boolean success, UserInfo3 ui3, Object obj) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    boolean isFollow = ui3 != null && ("1".equals(ui3.followState) || "2".equals(ui3.followState));
                    follow.setChecked(isFollow);
                }
            }, "");
            if (cached == null || (!"1".equals(cached.followState) && !"2".equals(cached.followState))) {
                addMessage(follow, true);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            // With no view every UI message is consumed and dropped. Codes that remove their own
            // duplicates first redraw only once per burst.
            if (view == null) {
                return true;
            }
            final int what = msg.what;
            if (what == 1237) {
                refreshRoomDisplay();
            } else if (what == 1243) {
                view.appendMessage((ItemBinder) msg.obj, true);
            } else if (what == 1251) {
                mainHandler.removeMessages(1251);
                view.updateWaitList(waitList, userLevel);
            } else if (what == 1269) {
                this.mainHandler.removeMessages(1269);
                if (fansList != null) {
                    // Exactly 4 fans use layout (2, 1), exactly 2 use (2, 2), and any other count
                    // or a null list uses (0, 0).
                    if (fansList.size() == 4) {
                        view.updateFans(2, 1, fansList, roomState);
                    } else if (fansList.size() == 2) {
                        view.updateFans(2, 2, fansList, roomState);
                    } else {
                        view.updateFans(0, 0, fansList, roomState);
                    }
                } else {
                    view.updateFans(0, 0, fansList, roomState);
                }
            } else if (what == 1272) {
                view.updateCounts(msg.arg1, msg.arg2);
            } else if (what == 1274) {
                view.updateCallState(callState);
            } else if (what == 1278) {
                view.updateLiveStatus();
            } else if (what == 1239) {
                view.hideLoading();
                handleError(msg);
            } else if (what == 1240) {
                view.initViews();
                view.hideLoading();
                if (view != null) {
                    view.onJoined();
                }
                sendOnce(1256);
            } else if (what == 1246) {
                handleGiftMessage(msg);
            } else if (what == 1247) {
                view.updatePassword(msg.arg1, (String) msg.obj, msg.arg2 == 1);
            } else if (what == 1265) {
                final EmojiFace em = (EmojiFace) msg.obj;
                if (em != null) {
                    view.showEmoji(msg.arg1, em, msg.arg2);
                }
            } else if (what == 1266) {
                mainHandler.removeMessages(1266);
                view.updateTopRank(room, rankList, popularDay);
            } else if (what == 1253) {
                mainHandler.removeMessages(1253);
                view.updateEngine(engine);
            } else if (what == 1254) {
                view.showHandsUp((HandsUp.Info) msg.obj);
            } else if (what == 1255) {
                CacheUser u = (CacheUser) msg.obj;
                if (u != null && u.getUid() == AppRuntime.get().getUid()) {
                    view.updateMuteState(msg.arg1);
                }
            } else if (what == 1256) {
                mainHandler.removeMessages(1256);
                view.updateRoomInfo(room);
                view.updateEngine(engine);
            } else if (what == 1257) {
                view.onVolume((IRtcEngineEventHandler.AudioVolumeInfo) msg.obj);
            } else if (what == 1258) {
                view.onVolume(null);
                engine.onVolume(null);
            } else if (what == 1259) {
                view.setSpeaking((Boolean) msg.obj);
            } else if (what == 1260) {
                view.updateSelfMic((CacheUser) msg.obj);
            } else if (what == 1261) {
                view.updateUserRank((CacheUser) msg.obj, msg.arg1, msg.arg2);
            } else if (what == 1281) {
                DialogManager.getInstance().openWebDialog((String) msg.obj);
            } else if (what == 1282) {
                view.showChangeTip((ChangeTip.Item) msg.obj);
            } else if (what == 1283) {
                view.updatePrize();
            } else if (what == 1284) {
                view.updateRoulette();
            } else if (what == 1285) {
                mainHandler.removeMessages(1243);
                if (view != null) {
                    view.setMessages(messages, false);
                }
            } else if (what == 1287) {
                view.updateLucky();
            } else if (what == 1288) {
                view.updateClubState(clubState);
            } else if (what == 1289) {
                view.showBanner((Banner.Info) msg.obj);
            } else if (what == 1290) {
                view.showRecharge((InvokeRechargeDialog) msg.obj, msg.arg1 == 1);
            } else if (what == 1291) {
                view.updateApplyCount(msg.arg1);
            } else if (what == 1292) {
                view.updateSeatState(roomState, userInfos, msg.arg1 == 1);
            } else if (what == 1293) {
                DialogManager.getInstance().closeBlur();
                TopBannerView.getInstance().setBlurShown(false);
            }
        } catch (Exception ex) {
            Logger.error("VU", ex);
        }
        return true;
    }

    @Override
    public void onCollect(JSONObject resp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The owner gets a type 44 thank item carrying from, nick and giftId. Other users get a
        // type 18 item, checked when it is their own action or the room is already followed.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheUser from = new CacheUser();
                from.setUid(resp.optInt("from"));
                int owner = AppContext2.this.room.getOwnerUid();
                ItemBinder item;
                if (owner == AppRuntime.get().getUid()) {
                    // 房主收藏
                    String tip = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.tu), resp.optString("nick"));
                    item = new ItemBinder(from, new CacheUser(), HtmlText.fromHtml(tip, 0), 44);
                    Map<String, String> params = new HashMap<>();
                    params.put("from", resp.optString("from"));
                    params.put("nick", resp.optString("nick"));
                    params.put("giftId", resp.optString("giftId"));
                    item.data = params;
                    EventReporter.report("app_chatBoard_display", "systemnotice_type", "房主感谢收藏");
                } else {
                    String tip = LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.tt), resp.optString("nick"));
                    item = new ItemBinder(from, new CacheUser(), HtmlText.fromHtml(tip, 0), 18);

                    item.setChecked(AppRuntime.get().getUid() == from.getUid() || AppContext2.this.room.getFollowState() == 1);
                    new Tracker.Builder("app_chatBoard_display")
                            .put("systemnotice_type", "收藏按钮")
                            .build()
                            .send();
                }
                addMessage(item, true);
            }
        });
    }

    /**
     * Must be paired with releaseMicLock using an equal object. Held tokens keep RTC off and local
     * capture muted.
     */
    public void acquireMicLock(Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Message.obtain(workHandler, 2, obj).sendToTarget();
    }

    public CharSequence buildMessageText(CharSequence chars, int itemType, List<AtUser> atUsers) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Null or empty input gives null.
        if (chars == null) {
            return null;
        }
        try {
            if (LocaleUtils.isEmpty(chars.toString())) {
                return null;
            }
            // Plain chat (type 0) only gets emoji parsing. Other types with at-users get emoji
            // parsing plus clickable names, and the rest are returned unchanged.
            if (0 == itemType) {
                chars = TextUtils2.parseEmoji(AppRuntime.get(), chars, 18);
            } else if (atUsers != null && atUsers.size() > 0) {
                // @ 的人名可点击
                SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(TextUtils2.parseEmoji(AppRuntime.get(), chars, 18));
                String content = ssb.toString();

                for (final AtUser user : atUsers) {
                    String userStr = LocaleUtils.formatSafe("@%s", user.nick);
                    // Every "@nick" occurrence opens that user's card. For example, "hi @Bob and
                    // @Bob" gets spans [3,7) and [12,16). The search runs on the parsed text so
                    // offsets match.
                    for (int index = 0; -1 != (index = content.indexOf(userStr, index)); ) {
                        ClickableSpan cs = new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                CallCounter.readCount = ~(CallCounter.readCount / 13);
                                DialogManager.getInstance().showUserCard(LocaleUtils.parseIntOrZero(user.uid));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                CallCounter.readCount = ~(CallCounter.readCount / 13);
                                ds.setColor(0xFF90DC86);
                            }
                        };
                        int end = index + userStr.length();
                        ssb.setSpan(cs, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        index = end;
                    }
                }
                chars = ssb;
            }
        } catch (Exception e) {
        }
        return chars;
    }

    @Override
    public void onRoomInfo(RoomSession detail) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ensureRoom();
        if (room == null) {
            return;
        }
        // The old notice is read before applyRoomSession overwrites it, so a change can be
        // detected.
        String oldNotice = room.getNotice();
        applyRoomSession(detail);
        String newNotice = room.getNotice();
        // A new, non-empty notice adds a system line. Otherwise only the background id is
        // refreshed.
        if (!LocaleUtils.isEmpty(newNotice) && !newNotice.equals(oldNotice)) {
            room.setNotice(detail.getInfo().getNotice());
            final ItemBinder item = new ItemBinder(null, null, AppRuntime.getStringById(R.string.a46) + ":" + newNotice, 7);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    AppContext2.this.addMessage(item, true);
                }
            });
        } else if (room != null && !room.getBackgroundId().equals(detail.getInfo().getBackgroundId())) {
            room.setBackgroundId(detail.getInfo().getBackgroundId());
        }
        // Role 1 keeps its current engine.
        if (roleType != 1) {
            setupEngine(room.getEngineType());
        }
        sendOnce(1256);
    }

    @Override
    public void onClubState(int state, JSONObject club) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // State 2 clears the chat and pushes the empty list without being stored. Any other state
        // is stored for checkCanSpeak.
        if (state == 2) {
            messages.clear();
            sendOnce(1285);
        } else {
            this.clubState = state;
        }
        sendOnce(1288);
    }

    public boolean checkCanSpeak(boolean showTip) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Club state 0 or an admin can speak. Otherwise a toast shows when asked and false is
        // returned.
        if (clubState == 0) {
            return true;
        }
        CacheUser myUser = getSelfUser();
        if (myUser != null && myUser.isAdmin()) {
            return true;
        }
        if (showTip && view != null) {
            view.showToast(R.string.zn);
        }
        return false;
    }

    public void prepareLeaveRoom() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // With a view the screen is destroyed. Without one, the room is left directly.
        if (view != null) {
            view.destroy();
        } else {
            leaveRoom("prepareLeaveRoom");
        }
    }

    @Override
    public void onUpMic(final CacheUser user, final int preSeatId, final int disableMic) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (null == user || user.getUid() <= 0) {
                    return;
                }
                ItemBinder item;
                CacheUser selfUser = getSelfUser();
                // Seat numbers shown are one-based: preSeatId 0 shows 1. A value of -1 uses the
                // generic text.
                String tip = preSeatId != -1
                        ? LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.f7), Integer.valueOf(preSeatId + 1))
                        : AppRuntime.getStringById(R.string.f9);
                // Admins get a type 10 item. Others get a type 12 line starting with the coloured
                // nick.
                if (null != selfUser && selfUser.isAdmin()) {
                    item = new ItemBinder(user, new CacheUser(), tip, 10);
                } else {
                    SpannableStringBuilder tipUi = SpannableStringBuilder.valueOf(user.getNick());
                    tipUi.setSpan(new ForegroundColorSpan(AppRuntime.getColorById(R.color.ef)), 0, tipUi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipUi.append(" ").append(tip);
                    item = new ItemBinder(user, new CacheUser(), tipUi, 12);
                }
                addMessage(item, true);
            }
        });
    }

    /**
     * Returns (0, slot index) for a seated user or (1, the user's own seat index) for onMicUsers,
     * or null. Modes work as in findUser.
     */
    public ValuePair<Integer, Integer> findUserPosition(int mode, int uid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (Integer.MAX_VALUE == mode || mode == 0) {
            try {
                for (int i = 0; i < micCount; i++) {
                    MicSlot slot = micSlots.get(i);
                    CacheUser user = slot.getUser();
                    if (user == null) {
                        continue;
                    }
                    if (uid == user.getUid()) {
                        return ValuePair.of(0, i);
                    }
                }
            } catch (Exception ex) {
            }
        }
        if (Integer.MAX_VALUE == mode || mode == 1) {
            ArrayList<CacheUser> onMicUsers = new ArrayList<>(this.onMicUsers);
            for (CacheUser user : onMicUsers) {
                if (user == null) {
                    continue;
                }
                if (uid == user.getUid()) {
                    return ValuePair.of(1, user.getSeat().getIndex());
                }
            }
        }
        return null;
    }

    @Override
    public void onToast(String toastTime, CacheUser user, String changeType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!LocaleUtils.isEmpty(toastTime)) {
            mainHandler.obtainMessage(1282, new ChangeTip.Item(user, changeType, toastTime)).sendToTarget();
        }
    }

    public boolean isSelfOnMic(int mode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (Integer.MAX_VALUE == mode || mode == 0) {
            // Each slot has its own try, so a bad index skips just that slot.
            for (int i = 0; i < micCount; i++) {
                try {
                    MicSlot slot = micSlots.get(i);
                    CacheUser user = slot.getUser();
                    if (user != null && user.getUid() == AppRuntime.get().getUid()) {
                        return true;
                    }
                } catch (Exception ex) {
                }
            }
        }
        if (Integer.MAX_VALUE == mode || mode == 1) {
            ArrayList<CacheUser> onMicUsers = new ArrayList<>(this.onMicUsers);
            for (CacheUser user : onMicUsers) {
                if (user != null && user.getUid() == AppRuntime.get().getUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void releaseMicLock(Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Message.obtain(workHandler, 3, obj).sendToTarget();
    }

    @Override
    public void onMute(boolean mute) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        RtcManager.getInstance().muteRemote(mute);
    }

    public void switchEngine(int mgrId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The same type does nothing. Otherwise the old engine is destroyed before the new one is
        // chosen: 9 and 15 have dedicated classes, and every other id gets a DefaultEngine of that
        // type.
        if (engine.getType() == mgrId) {
            return;
        }
        engine.destroy();
        if (mgrId == 9) {
            engine = new EngineEventRelay();
        } else if (mgrId == 15) {
            engine = new SecondaryEngine();
        } else {
            engine = new DefaultEngine(mgrId);
        }
    }

    @Override
    public void onRtcToken(String token) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!LocaleUtils.isEmpty(token)) {
            RtcManager.getInstance().renewToken(token);
        }
    }

    public void ensureRoom() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (room == null) {
            room = new RoomData();
        }
    }

    public void clearView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        view = null;
        // Also removes every queued UI message, including errors posted but not yet handled.
        attached = false;
        engine.onDetach();

        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMuteChanged(int what, CacheUser operator, int operatedSeatID, int seatID) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final ItemBinder item = new ItemBinder(null, null, "", 7);
        // seatID 200 and 1 have their own texts. seatID 10 depends on operatedSeatID 200 or 1.
        // Other combinations leave the text empty and add no line.
        if (seatID == 200) { // mute
            item.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.a7n), operator.getNick()));
        } else if (seatID == 1) { // unmute
            item.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.a7t), operator.getNick()));
        } else if (operatedSeatID == 200 && seatID == 10) {
            item.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.hm), operator.getNick()));
        } else if (operatedSeatID == 1 && seatID == 10) {
            item.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.hr), operator.getNick()));
        }
        if (item.text != null && !LocaleUtils.isEmpty(item.text.toString())) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    addMessage(item, true);
                }
            });
        }

        // The engine hears about mute changes made by the local user. Seats redraw when the
        // operator is seated.
        if (operator.getUid() == AppRuntime.get().getUid()) {
            engine.onMuteChanged(seatID);
        }

        if (micUsers.get(operator.getUid()) != null) {
            sendOnce(1237);
        }

        if (attached) {
            Message message = Message.obtain(mainHandler, 1255);
            message.obj = operator;
            message.arg1 = seatID;
            message.sendToTarget();
        }
    }

    public boolean isSeatOpen(int index, boolean onMicList) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Open means any state other than 0. Indexes past either list give false.
        if (!onMicList) {
            try {
                return micSlots.get(index).getState() != 0;
            } catch (Exception e) {
            }
            return false;
        }
        try {
            return index < micStates.size() && micStates.get(index) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    public void updateRtcRole(CacheUser myUser) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Chat mode and connected only.
        if (isLiveMode()) {
            return;
        }
        if (connected.get()) {
            // Not on a mic: audience role 2, muted, ear monitor off.
            if (null == myUser) {
                RtcManager.getInstance().setClientRole(2);
                RtcManager.getInstance().muteMic(true);
                if (EarMonitor.getInstance().isEnabled()) {
                    EarMonitor.getInstance().disable();
                    RtcManager.getInstance().stopEarMonitor();
                }
            } else {
                RtcManager.getInstance().setClientRole(1);
                CacheUser.Seat selfSeat = myUser.getSeat();
                if (selfSeat != null) {
                    // Seated: role 1. forbidden 1 mutes and stops the ear monitor, mute state 1
                    // only mutes, and no seat info also mutes.
                    if (selfSeat.forbidden == 1) {
                        RtcManager.getInstance().muteMic(true);
                        if (EarMonitor.getInstance().isEnabled()) {
                            EarMonitor.getInstance().disable();
                            RtcManager.getInstance().stopEarMonitor();
                        }
                    } else if (selfSeat.getMuteState() == 1) {
                        RtcManager.getInstance().muteMic(true);
                    } else {
                        RtcManager.getInstance().muteMic(false);
                    }
                } else {
                    RtcManager.getInstance().muteMic(true);
                }
            }
        }
    }

    @Override
    public void onPrizeBag(JSONObject jsonObject) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int num = jsonObject.optInt("bagNum");
        PrizeInfo prize = this.prize;
        // A prize is created only for a positive bag count. An existing prize keeps updating even
        // at count 0.
        if (num > 0 && prize == null) {
            prize = new PrizeInfo();
        }
        if (prize != null) {
            prize.bagId = jsonObject.optInt("bid");
            prize.prizeType = jsonObject.optInt("prizeType");
            // Seconds left become an end time on the elapsedRealtime clock. For example, surplus
            // 90 ends 90,000 ms from now.
            long surplus = jsonObject.optInt("surplus", 0) * 1000;
            prize.endTime = SystemClock.elapsedRealtime() + surplus;
            prize.bagNum = num;
            prize.subType = jsonObject.optInt("subType");
        }
        this.prize = prize;
        sendOnce(1283);
    }

    public boolean isSeatState(int index, boolean onMicList, int value) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!onMicList) {
            try {
                MicSlot seat = micSlots.get(index);
                return seat.getState() == value;
            } catch (Exception e) {
            }
            return false;
        }
        try {
            // In the on-mic list, value 2 also matches indexes past its end. For example, with 3
            // states, index 5 and value 2 give true.
            return (value == 2 && index >= micStates.size())
                    || (index < micStates.size() && micStates.get(index) == value);
        } catch (Exception e) {
        }
        return false;
    }

    public void sendOnce(int action) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Coalesces: three onMicSlots calls before the main loop runs still post one 1237. Nothing
        // is posted while detached.
        if (!mainHandler.hasMessages(action) && attached) {
            Message.obtain(mainHandler, action).sendToTarget();
        }
    }

    @Override
    public void onJoinFailed(int code, int reason, String reasonMsg) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Reason 501 is ignored in live mode, and reason 408 gets a fixed text.
        if (reason == 501 && isLiveMode()) {
            return;
        }

        String bs = reason == 408 ? AppRuntime.getStringById(R.string.ri) : reasonMsg;

        final Message message = Message.obtain(mainHandler, 1239);
        message.obj = bs;
        message.arg1 = code;
        message.arg2 = reason;

        notInRoom = true;
        // While detached the failure replaces any pending message and is shown on the next flush.
        if (attached) {
            mainHandler.sendMessage(message);
        } else {
            pendingMessages.clear();
            pendingMessages.add(message);
        }
    }

    public void setFavorite(final boolean add) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (add) {
            RoomManager.getInstance().collectRoom(room.getRoomId());
        } else {
            RoomManager.getInstance().uncollectRoom(room.getRoomId());
        }
    }

    public void sendMessageOnce(Message message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Same coalescing as sendOnce for a message that is already built. A message not sent is
        // simply not posted.
        if (message != null && !mainHandler.hasMessages(message.what) && attached) {
            message.sendToTarget();
        }
    }

    @Override
    public void onRtcJoined(String channel, int uid, boolean first, boolean second) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Chat mode leaves RTC when the joined channel is not the current room id as text or the
        // uid is not the local user. For example, room 1234 on channel "1234" with the local uid
        // stays.
        if ((!String.valueOf(getRoomId()).equals(channel) || AppRuntime.get().getUid() != uid) && !isLiveMode()) {
            leaveRadio();
        }
    }

    public synchronized void flushPendingMessages() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Sends in the order queued, and handleMessage drops them again if no view is attached.
        Iterator<Message> it = pendingMessages.iterator();
        while (it.hasNext()) {
            it.next().sendToTarget();
        }
        pendingMessages.clear();
    }

    @Override
    public void onEvent(final EventBus3.RoomUpdateEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            switch (event.type) {
                // -646 counts kicks and shows the count. At 3 or more the kick limit is shown as
                // well.
                case -646:
                    if (view != null) {
                        TopBannerView.getInstance().increaseKickCount();
                        view.showTip(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.a4l), TopBannerView.getInstance().getKickCount()));
                        if (TopBannerView.getInstance().getKickCount() >= 3) {
                            view.showKickLimit();
                        }
                    }
                    break;
                case -644:
                    if (view != null) {
                        view.showTip(AppRuntime.getStringById(R.string.a3n));
                    }
                    break;
                // Event 104 reconnects the native room after a successful event while joined.
                // Event 401 also needs extra to be 1.
                case 104:
                    if (event.success && !notInRoom) {
                        RoomNative.reconnect();
                    }
                    break;
                case 401:
                    if (event.success && !notInRoom && ((Integer) event.extra).intValue() == 1) {
                        RoomNative.reconnect();
                    }
                    break;
                // -503 and -502 confirm unfavourite and favourite for the current room id. They
                // set the follow state and update type 18 items. A cast failure is swallowed.
                case -503:
                    if (event.success && room != null && room.getRoomId() == ((Integer) event.data).intValue()) {
                        room.setFollowState("0");
                        if (view != null) {
                            view.showTip(AppRuntime.getStringById(R.string.hn));
                            view.setFavorite(false);
                            updateCollectState(false);
                        }
                    }
                    break;
                case -502:
                    if (event.success && room != null && room.getRoomId() == ((Integer) event.data).intValue()) {
                        room.setFollowState("1");
                        if (attached) {
                            view.showTip(AppRuntime.getStringById(R.string.iz));
                            view.setFavorite(true);
                            updateCollectState(true);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    public void sendChat(int roomId, String text, String reservedMsg) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Defaults: no at-users, not type 4, and echoed locally.
        sendChat(roomId, text, reservedMsg, null, false, true);
    }

    @Override
    public void onRouletteConfig(JSONObject response) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Updated in place like luckyInfo, with ratio defaulting to 1.24.
        RouletteInfo info = this.rouletteInfo != null ? this.rouletteInfo : new RouletteInfo();
        info.status = response.optInt("status", 0);
        info.jumpUrl = response.optString("jumpUrl", "");
        info.ratio = (float) response.optDouble("ratio", 1.24);
        this.rouletteInfo = info;
        sendOnce(1284);
    }

    public void notifyRoomStart() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        LiveStats.instance.onRoomStart(room.getRoomId(), 0);
    }

    public void sendChat(final int roomId, final String text, final String reservedMsg, final List<AtUser> atUsers, final boolean sendMsgType4, final boolean show) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Empty text sends nothing. Filtering and sending run on the work thread.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                String content = (String) PyUtils.filter(text.trim()).getValue();
                int msgType;
                // Local item type: "5" gives 40, "6" gives 42, at-users give 15, anything else 0.
                // The original reservedMsg still goes to the native send.
                if ("5".equals(reservedMsg)) {
                    msgType = 40;
                } else if ("6".equals(reservedMsg)) {
                    msgType = 42;
                } else if (atUsers != null && atUsers.size() > 0) {
                    msgType = 15;
                } else {
                    "0".equals(reservedMsg);
                    msgType = 0;
                }
                RoomNative.sendChat(roomId, content, reservedMsg, atUsers);
                // The local echo uses the native self user, or a matching wait-list entry, with a
                // receiver whose uid is roomId. It is marked isSelf.
                if (show) {
                    CacheUser self = getSelfUser();
                    if (self == null) {
                        ArrayList<CacheUser> list = waitList;
                        if (list != null) {
                            for (int i = 0; i < list.size(); ++i) {
                                if (list.get(i).getUid() == AppRuntime.get().getUid()) {
                                    self = list.get(i);
                                    break;
                                }
                            }
                        }
                    }
                    CacheUser recv = new CacheUser();
                    recv.setUid(roomId);
                    ItemBinder msgItem = new ItemBinder(self, recv, buildMessageText(content, msgType, atUsers), msgType);
                    msgItem.data = atUsers;
                    msgItem.isSelf = true;
                    addMessage(msgItem, true);
                }
            }
        });
    }

    @Override
    public void onUserLeave(int uid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Removing the uid cancels its delayed gift prompt and clears its report timer.
        HashSet<Integer> set = delayedUsers;
        if (set != null) {
            set.remove(uid);
        }
        try {
            if (lastDiffReport.indexOfKey(uid) >= 0) {
                lastDiffReport.delete(uid);
            }
        } catch (Exception e) {
        }
    }

    public void updateCollectState(boolean change) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        EventBus2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Runs on the EventBus2 executor over a copy of messages. Each type 18 item gets
                // the new checked state, and its row is refreshed on the main thread.
                ArrayList<ItemBinder> ck = new ArrayList<>(messages);
                final int size = ck.size();
                // The loop stops once the view is gone.
                for (int i = 0; i < size && view != null; ++i) {
                    ItemBinder itemBinder = ck.get(i);
                    if (itemBinder.type == 18) {
                        itemBinder.setChecked(change);
                        final int position = i;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CallCounter.readCount = ~(CallCounter.readCount / 13);
                                if (view != null) {
                                    view.refreshMessage(position);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void sendText(String text) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Room id 0 and reserved "0", so the echo is a plain type 0 item.
        sendChat(0, text, "0");
    }

    @Override
    public void onSystemMessage(String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Same cleanup as handleChatMessage, then added as a type 7 system line.
                String text = message != null
                        ? message.replaceAll("\\u200E", "").replaceAll("\\u202E", "").replaceAll("\r\n{2,}", "\r\n")
                        .replaceAll("\r{2,}", "\r").replaceAll("\n{2,}", "\n") : message;
                addMessage(new ItemBinder(null, null, text, 7), true);
            }
        });
    }

    public void reconnect(String reason) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Works only while joined.
        if (!notInRoom) {
            RoomNative.reconnect();
        }
    }

    @Override
    public void restartRadio(boolean retry) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // false does nothing. true leaves and then joins, which rejoins only if joinRadioSync's
        // conditions hold.
        if (retry) {
            leaveRadio();
            joinRadio();
        }
    }

    public RoomExtras getRoomExtras() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return roomExtras;
    }

    public void resetBomb() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (bombInfo != null) {
            // Status 0 makes the -1 call move up one level and check for completion.
            bombInfo.setStatus(0);
            updateBombProgress(-1);
        }
    }

    @Override
    public void onOwnerLeft(int uid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Reacts when the owner leaves and is not the local user. With a view the room closes.
        // Otherwise message 1239 with arg2 19999 is queued, and handleError closes the room on
        // flush.
        if (uid == room.getOwnerUid() && uid != AppRuntime.get().getUid()) {
            if (view != null) {
                view.closeRoom();
            } else {
                pendingMessages.add(Message.obtain(mainHandler, 1239, 0, 19999));
            }
        }
    }

    public List<CacheUser> getOnMicUsers() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return onMicUsers;
    }

    public void setExtra(String url) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        extra = url;
    }

    @Override
    public void onCallState(int state, JSONObject object) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (object == null) {
            return;
        }
        // Missing keys fall back to these defaults. Surplus seconds become an elapsedRealtime end
        // time.
        callState.display = object.optInt("display", 0);
        callState.disabled = object.optInt("disabled", 1);
        callState.status = object.optInt("status", 0);
        callState.fansCount = object.optInt("fansCnt", 0);
        callState.goalNum = object.optInt("goalNum", 20);
        callState.callTimesPerDay = object.optInt("callTimesADay", 1);
        callState.onceCallTime = object.optInt("onceCallTime", 1800);
        long surplus = object.optInt("surplus", 0) * 1000;
        callState.endTime = SystemClock.elapsedRealtime() + surplus;
        if (attached) {
            sendOnce(1274);
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                try {
                    // The host notice is added once while notified stays true. If the self user is
                    // unavailable the check throws, is caught, and nothing is added.
                    if (callState.display == 1 && callState.disabled == 0 && !callState.notified && getSelfUser().isHost()) {
                        callState.notified = true;
                        addMessage(new ItemBinder(new CacheUser(), new CacheUser(), AppRuntime.getStringById(R.string.z2), 30), true);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public String getProgressText(int level) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Levels 1 to 7 return their texts, and any other level or missing config returns "".
        if (level != 0 && progressConfig != null) {
            if (level == 1) {
                return progressConfig.getLevel1Text();
            }
            if (level == 2) {
                return progressConfig.getLevel2Text();
            }
            if (level == 3) {
                return progressConfig.getLevel3Text();
            }
            if (level == 4) {
                return progressConfig.getLevel4Text();
            }
            if (level == 5) {
                return progressConfig.getLevel5Text();
            }
            if (level == 6) {
                return progressConfig.getLevel6Text();
            }
            if (level == 7) {
                return progressConfig.getLevel7Text();
            }
        }
        return "";
    }

    /**
     * The instance is created when this holder class is first initialised, which the JVM does once
     * and in a thread-safe way.
     */
    public static final class InstanceHolder {
        public static final AppContext2 INSTANCE = new AppContext2();

        public static AppContext2 get() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return INSTANCE;
        }
    }
}
