/*
 * Keeps the state of one QTT RTC session in a process-wide instance. joinChannel records the
 * channel and snapshots the mute flag. eventHandler updates joined and joining as engine callbacks
 * arrive. report forwards connection states to listener on the main thread unless a leave was
 * requested.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.io.File;

import app.common.RcApplication;
import app.radio.LocalMusicPlayer;

/**
 * Holds the room's QTT engine (AudioEngineManager engine type 1), its log file, role and mute
 * state, and hands the engine's connection events to the listener on the main thread. A mute
 * asked for while the join is under way is applied once the channel is joined.
 */
public final class QttEngineHolder {

    public static final String appId = "com.ysl.talk";

    /**
     * Created on the first getInstance call, inside a lock on the class, so two racing callers do
     * not both build one.
     */
    public static QttEngineHolder instance;

    public QttRtcEngine engine;
    public RtcEngineHolder.Callback listener;
    public LocalMusicPlayer callback;
    public final Object callbackLock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public File logFile;
    public File lastLogFile;
    public String channel;
    public int clientRole = 0;
    public boolean joined;
    public boolean joining;
    public boolean leaveRequested;
    public boolean pendingMute;
    public boolean muted;
    public boolean paused;
    public boolean mutedBeforePause;

    /**
     * A first join reports nothing to the listener. Only a rejoin reports STATE_CONNECTED, and
     * only an error during a join reports STATE_FAILED.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            joined = true;
            if (joining) {
                joining = false;
                // Applies the mute captured when the join started, both to muted and to the
                // engine's local audio. This happens once per joining attempt; a duplicate success
                // callback finds joining already false.
                muted = pendingMute;
                QttRtcEngine current = engine;
                if (current != null) {
                    current.enableLocalAudio(!pendingMute);
                }
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            joined = true;
            report(RtcEngineHolder.STATE_CONNECTED, channel, true);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            joined = false;
        }

        @Override
        public void onError(int err) {
            // Errors outside a join are ignored. An error while joining ends the attempt and
            // reports failure with the stored channel name as text.
            if (joining) {
                joining = false;
                report(RtcEngineHolder.STATE_FAILED, channel, false);
            }
        }
    };

    public static QttEngineHolder getInstance() {
        if (instance == null) {
            synchronized (QttEngineHolder.class) {
                if (instance == null) {
                    instance = new QttEngineHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Joins as the signed-in user. An already joined channel is joined again only when force is
     * set.
     */
    public void joinChannel(String channelName, String channelToken, boolean force) {
        QttRtcEngine current = engine;
        // With no engine nothing happens. A joined holder refuses unless force is set: joined true
        // and force false returns before channel or flags change.
        if (current == null || (joined && !force)) {
            return;
        }
        channel = channelName;
        leaveRequested = false;
        // The current mute is saved so onJoinChannelSuccess can apply it. Clearing leaveRequested
        // lets reports reach the listener again.
        pendingMute = muted;
        joining = true;
        current.joinChannel(channelToken, channelName, null, RcApplication.getInstance().getUid());
    }

    void report(final int state, final String text, final boolean connected) {
        // After a leave request no state reaches the listener. The listener is read when the
        // posted task runs, so one cleared before then receives nothing.
        if (leaveRequested) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                RtcEngineHolder.Callback current = listener;
                if (current != null) {
                    current.onConnectionState(state, text, connected);
                }
            }
        });
    }
}
