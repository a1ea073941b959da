/*
 * Collects call statistics from onCallStats and passes view events to the attached
 * PresenterCallbacks session on the main thread. The public entry points attachView, detachView,
 * destroy, updatePlayState and onCallStats only post Messages to EventHandler, and only the
 * handler reads and writes session, so session callbacks run on the main looper. Reports with
 * state 0 or 1 refill the shared stats snapshot in place. A state-2 report is copied into a fresh
 * snapshot, which goes to the session and is also posted as a chat message. attachView must come
 * first, because messages that arrive while session is null are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.common.RcApplication;
import app.common.ReadTracker;

import com.ysl.talk.R;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

// 通过主线程 Handler 把回调事件转发给 session。

public final class ConnectionStatsPresenter implements GameHolder, ConnectionListener {

    /**
     * Bound to the main looper, so handleMessage and every session call run on the UI thread
     * whichever thread posts the message.
     */
    public final EventHandler handler;
    /**
     * Written in EventHandler: set on MSG_EVENT_START and cleared on MSG_EVENT_STOP or
     * MSG_EVENT_DESTROY; while it is null, posted events are ignored.
     */
    public PresenterCallbacks session;
    /**
     * Holds the ongoing snapshot while reports carry state 0 or 1 and is null otherwise, which
     * makes getGameSubType return 0.
     */
    public StatsSnapshot stats;


// 一次状态回调的快照：状态、截止时间（开机时长毫秒）、两组条目及各自 count 的合计、标签。
    public final static class StatsSnapshot {
        /**
         * Starts at 3, a value that onCallStats and getGameSubType treat as neither ongoing (0 or
         * 1) nor final (2).
         */
        public int state = 3;
        public long timestampMs = 0L;
        /**
         * Sum of score over primaryItems, recomputed by populateStats; it is not the list size.
         */
        public int primaryCount = 0;
        public int secondaryCount = 0;

        public final ArrayList<PkRank> primaryItems;
        public final ArrayList<PkRank> secondaryItems;

        public String label;

        {
            primaryItems = new ArrayList<>();
            secondaryItems = new ArrayList<>();
        }
    }

    /**
     * The contains check keeps the shared listener list free of duplicates, and destroy removes
     * this entry again.
     */
    public ConnectionStatsPresenter() {
        this.handler = new EventHandler(Looper.getMainLooper());
        GroupManager manager = GroupManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<ConnectionListener> listeners = manager.timingPkListeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    /**
     * Overwrites every field of s in place, so one snapshot can be reused. The deadline is now
     * plus networkQuality seconds: elapsedRealtime 100000 with networkQuality 30 gives 130000.
     * Each list is cleared before copying, and a null list leaves that side empty with count 0. A
     * count is a sum of score values, so up scores 3 and 5 give primaryCount 8. The raw lists are
     * cast to PkRank in the loops, so any other element type throws ClassCastException.
     */
    public static void populateStats(
        StatsSnapshot s, int state, int networkQuality,
        List up, List down, String label
    ) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        s.state = state;
        s.timestampMs = SystemClock.elapsedRealtime() + networkQuality * 1000;

        s.primaryItems.clear();
        s.primaryCount = 0;
        if (up != null) {
            s.primaryItems.addAll(up);
            for (PkRank item : (List<PkRank>) up) {
                s.primaryCount += item.score;
            }
        }

        s.secondaryItems.clear();
        s.secondaryCount = 0;
        if (down != null) {
            s.secondaryItems.addAll(down);
            for (PkRank item : (List<PkRank>) down) {
                s.secondaryCount += item.score;
            }
        }
        s.label = label;
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo t) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onActionMessage(int at, final ActionMessage act, int status) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Removes this from the listener list at once but delays MSG_EVENT_DESTROY by 100 ms, so
     * messages already queued with earlier times reach the session before it is released.
     */
    @Override
    public void destroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GroupManager manager = GroupManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        manager.timingPkListeners.remove(this);
        handler.sendMessageDelayed(Message.obtain(handler, EventHandler.MSG_EVENT_DESTROY), 100);
    }

    @Override
    public void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onRoomDataChanged(RoomData r) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onRoomStatus(int op, final RoomStatus status) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * s must be a PresenterCallbacks, or the cast throws before anything is posted. The session
     * travels inside the message so that it is installed on the main thread, where START calls
     * onShow and then updateStatus.
     */
    @Override
    public void attachView(final GameState s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PresenterCallbacks session = (PresenterCallbacks) s;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message.obtain(handler, EventHandler.MSG_EVENT_START, session).sendToTarget();
    }

    @Override
    public int getGameType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    /**
     * Returns 1 only while an ongoing snapshot (state 0 or 1) is held, and 0 before any report.
     */
    @Override
    public int getGameSubType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (stats != null && (stats.state == 0 || stats.state == 1)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void setMuted(boolean mute) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * The volume travels in arg1 and reaches session.updateVisibility on the main thread.
     */
    @Override
    public void updatePlayState(int vol) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message msg = Message.obtain(handler, EventHandler.MSG_EVENT_VOLUME_CHANGED);
        msg.arg1 = vol;
        msg.sendToTarget();
    }

    @Override
    public void detachView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message.obtain(handler, EventHandler.MSG_EVENT_STOP).sendToTarget();
    }

    /**
     * State 0 or 1 refills the shared snapshot. State 2 builds a separate snapshot, so the object
     * handed to the handler and to the chat message is not changed by later reports. Every state
     * other than 0 or 1 then clears the shared snapshot.
     */
    @Override
    public void onCallStats(int state, int networkQuality, String label, List up, List down) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (state == 0 || state == 1) {
            if (stats == null) {
                stats = new StatsSnapshot();
            }
            populateStats(stats, state, networkQuality, up, down, label);
        } else {
            if (state == 2) {
                // This local shadows the field. The field is cleared separately after the message
                // is posted.
                StatsSnapshot stats = new StatsSnapshot();
                populateStats(stats, state, networkQuality, up, down, label);
                Message.obtain(handler, EventHandler.MSG_EVENT_CALL_STATE, stats).sendToTarget();

                // 按两组计数的大小选取提示文案，并投递一条消息
                ChatMessage call = new ChatMessage(new AccountState(), new AccountState(),
                        stats.primaryCount > stats.secondaryCount ? RcApplication.getStringRes(R.string.a9d) : stats.secondaryCount > stats.primaryCount ? RcApplication.getStringRes(R.string.a9c) : RcApplication.getStringRes(R.string.a9e), 35);
                    // With primaryCount 8 and secondaryCount 5 the text is R.string.a9d, and equal
                    // counts give R.string.a9e. The snapshot is attached to the message as extra.
                    call.extra = stats;
                app.radio.RadioRoomPresenter.getInstance().postMessage(call);
            }
            this.stats = null;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Coalesces refreshes: while one MSG_EVENT_REFRESH is pending, further reports post none,
        // so a burst of reports leads to a single updateStatus call.
        if (!handler.hasMessages(EventHandler.MSG_EVENT_REFRESH)) {
            handler.sendMessageDelayed(Message.obtain(handler, EventHandler.MSG_EVENT_REFRESH), 0);
        }
    }

    public final class EventHandler extends Handler {
        /**
         * Each event has its own what code, and the handler switches on these codes.
         */
        private static final int MSG_EVENT_START = 100;
        private static final int MSG_EVENT_STOP = 102;
        private static final int MSG_EVENT_DESTROY = 101;
        private static final int MSG_EVENT_REFRESH = 104;
        private static final int MSG_EVENT_CALL_STATE = 105;
        private static final int MSG_EVENT_FREE_SPEAK = 98;
        private static final int MSG_EVENT_VOLUME_CHANGED = 99;

        public EventHandler(Looper looper) {
            super(looper);
        }

        /**
         * MSG_EVENT_START first stores msg.obj as the session and then falls into the common
         * session-checked switch. There, START has no break, so onShow is always followed by
         * updateStatus. An exception thrown by a session callback is caught and printed rather
         * than propagating into the main looper.
         */
        @Override
        public void handleMessage(Message msg) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_EVENT_START:
                        session = (PresenterCallbacks) msg.obj;
                    default:
                        if (session != null) {
                            switch (msg.what) {
                                case MSG_EVENT_START:
                                    session.onShow();
                                case MSG_EVENT_REFRESH:
                                    session.updateStatus();
                                    break;
                                case MSG_EVENT_DESTROY:
                                case MSG_EVENT_STOP:
                                    session.release();
                                    session = null;
                                    // Clearing the queue after release stops any pending refresh
                                    // or state update from reaching a released session; a start
                                    // already queued (the view attached again) is kept, and
                                    // installs the new session.
                                    if (!hasMessages(MSG_EVENT_START)) {
                                        removeCallbacksAndMessages(null);
                                    }
                                    break;
                                case MSG_EVENT_CALL_STATE:
                                    session.updateCallState((StatsSnapshot) msg.obj);
                                    break;
                                // msg.obj must be a Boolean. A null or another type throws, the
                                // exception is caught below, and onHide is skipped.
                                case MSG_EVENT_FREE_SPEAK:
                                    ((Boolean) msg.obj).booleanValue();
                                    session.onHide();
                                    break;
                                case MSG_EVENT_VOLUME_CHANGED:
                                    session.updateVisibility(msg.arg1);
                                    break;
                                default:
                                    break;
                            }
                        }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
