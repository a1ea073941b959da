/*
 * Backs the music room mode, which reports game type 3, and relays its state to one MusicView on
 * the main thread. The constructor registers the instance in GroupManager.musicHolders, applies
 * the stored pitch to the RTC mixing engine, sets the local player volume and seeds songsById with
 * a placeholder song. Public calls post codes 100 to 108 to MusicMessageHandler, which stores the
 * view on 100, drops it on 101 or 102, and otherwise forwards only while a view is held.
 * MusicInfoCallback fills songsById, removes requestCounts entries and posts 106 for a track
 * refresh. destroy unregisters the instance and clears the tracks, songs and counters.
 */
package app.room.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.im.UserInfo2;
import app.radio.RadioRoomPresenter;

import com.ysl.talk.R;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.ActionMessage;
import unnamed.GameHolder;
import unnamed.GameState;
import unnamed.GroupManager;
import app.radio.LocalMusicPlayer;
import unnamed.MusicView;
import unnamed.RoomData;
import unnamed.RoomStatus;
import unnamed.RtcEngineHolder;
import unnamed.SongInfo;
import unnamed.TrackInfo;

/**
 * Most GameHolder callbacks do nothing here; only room data, attach, detach, mute and play state
 * reach the view.
 */
public final class MusicPresenter implements GameHolder {
    public final MusicMessageHandler handler = new MusicMessageHandler(Looper.getMainLooper());
    public MusicView view;
    public final ArrayList<TrackInfo> tracks = new ArrayList<>();
    /**
     * Filled by MusicInfoCallback.parse on a network thread while the handler reads it on the main
     * thread; both fill and clear hold its lock.
     */
    public final SparseArray<SongInfo> songsById = new SparseArray<>();
    /**
     * Keyed by the ids string of a song lookup, each value holding how many retries it has had.
     * MusicInfoCallback removes the entry on success.
     */
    public final HashMap requestCounts = new HashMap<>();
    public final MusicPresenter.AudioConfig effectConfig = new MusicPresenter.AudioConfig();
    /**
     * Static, so every instance shares it. The constructor clamps only a copy: a stored pitch of
     * 14 sends 10 to the engine and stays 14.
     */
    public static int pitch = 0;
    /**
     * Passed to the local player as its volume.
     */
    public static int defaultPitch = 45;

    public MusicPresenter() {
        GroupManager manager = GroupManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!manager.musicHolders.contains(this)) {
            manager.musicHolders.add(this);
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        pitch += 0;
        LocalMusicPlayer player = LocalMusicPlayer.getInstance();
        int clamped = pitch;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The pitch is applied only while the local player's state is 0.
        if (player.state == 0) {
            RtcEngineHolder controller = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The mixing pitch is limited to [-10, 10]
            if (clamped > 10) {
                clamped = 10;
            } else if (clamped < -10) {
                clamped = -10;
            }
            RtcEngine engine = controller.engine;
            // With no engine yet, the pitch is skipped.
            if (engine != null) {
                engine.setAudioMixingPitch(clamped);
            }
        }

        int volume = defaultPitch;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        defaultPitch = volume;
        // A muted room leaves the player volume unchanged.
        if (!RadioRoomPresenter.getInstance().muted) {
            LocalMusicPlayer.getInstance().setVolume(defaultPitch);
        }

        // Seeds id 0 with a placeholder song, duration 300, so a lookup of id 0 finds an entry.
        // destroy clears this entry along with the rest.
        SongInfo song = new SongInfo();
        song.id = 0;
        song.duration = 300;
        song.name = RcApplication.getStringRes(R.string.a50);
        songsById.put(0, song);
    }

    @Override
    public final void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onActionMessage(int type, ActionMessage message, int extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void destroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GroupManager manager = GroupManager.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        manager.musicHolders.remove(this);

        // The queue is emptied before 102 is posted, so 102 is the last message; it detaches the
        // view 100 ms later.
        handler.removeCallbacksAndMessages(null);

        try {
            this.tracks.clear();
            // Cleared under the same lock that MusicInfoCallback.parse holds while filling the
            // map.
            synchronized (this.songsById) {
                this.songsById.clear();
            }
            this.requestCounts.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        handler.sendMessageDelayed(Message.obtain(handler, 102), 100L);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication.getInstance().notifyUpdate();
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onRoomDataChanged(RoomData data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.getAudioMode();
        data.getAudioEffect();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Coalesces repeated room data changes into one pending onRoomDataChanged call on the
        // view.
        if (!handler.hasMessages(105)) {
            handler.sendMessageDelayed(Message.obtain(handler, 105), 0L);
        }
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onRoomStatus(int type, RoomStatus status) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void attachView(GameState state) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A state that is not a MusicView throws ClassCastException here, on the caller's thread.
        MusicView listener = (MusicView) state;
        ReadTracker.readCount = ~(tracked / 13);
        Message.obtain(handler, 100, listener).sendToTarget();
    }

    @Override
    public final int getGameType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The values are fixed: type 3 and subtype 0.
        return 3;
    }

    @Override
    public final int getGameSubType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final void setMuted(boolean muted) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Boolean value = muted;
        Message.obtain(handler, 104, value).sendToTarget();
    }

    @Override
    public final void updatePlayState(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message message = Message.obtain(handler, 103);
        message.arg1 = state;
        message.sendToTarget();
    }

    @Override
    public final void detachView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Message.obtain(handler, 101).sendToTarget();
    }

    public final class MusicMessageHandler extends Handler {
        public MusicMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.handleMessage(msg);

            try {
                int what = msg.what;
                if (100 == what) {
                    // Stored before the null check so that an attach installs the view; without a
                    // view every other code is dropped.
                    view = (MusicView) msg.obj;
                }

                MusicView current = view;
                if (current == null) {
                    return;
                }

                AudioConfig config = effectConfig;
                ArrayList<TrackInfo> trackList = tracks;
                switch (what) {
                    // The attach pushes the audio config and the track list at once.
                    case 100: {
                        current.onAttach();
                        MusicView attached = view;
                        config.copy();
                        attached.onAudioConfigChanged();
                        MusicView listener = view;
                        Collections.unmodifiableList(trackList);
                        listener.onTracksChanged();
                        return;
                    }
                    // Detach and destroy both drop the view and clear the queue, so nothing
                    // pending reaches a view that is gone.
                    case 101:
                    case 102:
                        current.onDetach();
                        view = null;
                        removeCallbacksAndMessages(null);
                        return;
                    case 103:
                        current.onPlayStateChanged(msg.arg1);
                        return;
                    case 104:
                        ((Boolean) msg.obj).booleanValue();
                        current.onMuteChanged();
                        return;
                    case 105:
                        current.onRoomDataChanged();
                        return;
                    // Posted by MusicInfoCallback after songs arrive.
                    case 106:
                        Collections.unmodifiableList(trackList);
                        current.onTracksChanged();
                        return;
                    case 107:
                        config.copy();
                        current.onAudioConfigChanged();
                        return;
                    case 108:
                        msg.obj.toString();
                        current.onMessage();
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implements Cloneable so Object.clone returns a shallow copy instead of throwing. clone
     * delegates to copy, so copy must keep calling super.clone; calling clone there would recurse
     * forever.
     */
    public static final class AudioConfig implements Cloneable {
        /**
         * Builds a fresh UserInfo2 whose uid is 0.
         */
        public static UserInfo2 createEffect() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            UserInfo2 info = new UserInfo2();
            info.setUid(0);
            return info;
        }

        public final AudioConfig copy() throws CloneNotSupportedException {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (AudioConfig) super.clone();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return copy();
        }
    }
}
