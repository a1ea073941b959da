/*
 * Keeps one shared Agora engine with its channel, token, role and mute flags. joinChannel joins
 * under a lock and reapplies the cached mute and role to the engine. The engine's events update
 * joined and pass connection states to the listener through report(), which posts to the main
 * thread. The engine's events, joinChannel and setMuted all share the same flags, and reports stop
 * once leaveRequested is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import app.common.RcApplication;
import app.radio.LocalMusicPlayer;

/**
 * Holds the room's Agora engine (AudioEngineManager engine type 0), its channel, role and mute
 * state, and hands the engine's connection events to the listener on the main thread.
 */
public final class RtcEngineHolder implements IAudioFrameObserver {

    public interface Callback {
        void onConnectionState(int state, String text, boolean flag);
    }

    /**
     * Codes passed to Callback.onConnectionState: 3 on rejoin, 4 on interruption, 5 when the
     * connection is lost.
     */
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_RECONNECTING = 4;
    public static final int STATE_FAILED = 5;

    public static final String appId = "com.ysl.talk";

    public static RtcEngineHolder instance;

    /**
     * Set elsewhere; until then joinChannel does nothing and setMuted only records the flag.
     */
    public RtcEngine engine;
    public Callback listener;
    public LocalMusicPlayer callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    public String channel;
    public String token;
    /**
     * Zero means no role has been cached, and joinChannel then leaves the engine's role unchanged.
     */
    public int clientRole = 0;
    /**
     * Written by the engine's join and leave events, and read under lock by joinChannel to skip
     * repeat joins.
     */
    public boolean joined;
    public boolean leaveRequested;
    public boolean muted;
    /**
     * While set, setMuted writes mutedBeforePause instead of muted and leaves the engine alone.
     */
    public boolean paused;
    public boolean mutedBeforePause;

    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // A first join sets the flag but sends no report; only a rejoin reports the connected
            // state.
            joined = true;
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            joined = true;
            report(STATE_CONNECTED, channel, true);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            joined = false;
        }

        @Override
        public void onConnectionInterrupted() {
            // Reports the stored channel field, as these events carry no channel name.
            report(STATE_RECONNECTING, channel, false);
        }

        @Override
        public void onConnectionLost() {
            report(STATE_FAILED, channel, false);
        }
    };

    /**
     * The first call creates the holder inside the class lock, and later calls return the same
     * object.
     */
    public static RtcEngineHolder getInstance() {
        if (instance == null) {
            synchronized (RtcEngineHolder.class) {
                if (instance == null) {
                    instance = new RtcEngineHolder();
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
        synchronized (lock) {
            // A join with force set goes through even while joined, for example to rejoin with a
            // new token.
            if (engine == null || (joined && !force)) {
                return;
            }
            channel = channelName;
            token = channelToken;
            // Clearing this lets report() pass events to the listener again for the new channel.
            leaveRequested = false;
            engine.joinChannel(channelToken, channelName, null, RcApplication.getInstance().getUid());
            // Applies the mute kept from before, so a rejoin does not reopen a muted microphone.
            engine.enableLocalAudio(!muted);
            // the role cached for AudioEngineManager.setClientRole is given to an engine made anew, as QttInitTask does
            if (clientRole != 0) {
                engine.setClientRole(clientRole);
            }
        }
    }

    /**
     * While paused the mute is only kept, and applied when the pause ends.
     */
    public void setMuted(boolean mute) {
        // For example, setMuted(true) while paused sets mutedBeforePause to true, and muted and
        // the engine stay as they were.
        if (paused) {
            mutedBeforePause = mute;
            return;
        }
        muted = mute;
        if (engine != null) {
            engine.enableLocalAudio(!mute);
        }
    }

    public void clearCallback() {
        synchronized (RtcEngineHolder.class) {
            callback = null;
        }
    }

    void report(final int state, final String text, final boolean connected) {
        // Events that come in after a leave was asked for are dropped and never reach the
        // listener.
        if (leaveRequested) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so a listener set to null by then
                // receives nothing.
                Callback current = listener;
                if (current != null) {
                    current.onConnectionState(state, text, connected);
                }
            }
        });
    }
}
