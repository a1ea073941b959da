/*
 * Holds the device's song list and the mixing playback state in one shared player, INSTANCE.
 * setSelectedContacts fills localMusic directly, while loadTask and getLocalMusicList start
 * background loading through a MediaStoreLoader or a TrackRefresher. Playback goes through
 * AudioEngineManager and, when its engineType is 0, through the RtcEngine from RtcEngineHolder.
 * isPlaying needs both a currentMusic and state 1, and state changes reach the state listeners as
 * tasks posted to the main thread. The lists are plain ArrayLists with no locking.
 */
package app.radio;

import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.annotation.Keep;

import io.agora.rtc2.RtcEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.AccountState;
import unnamed.AddSongsTask;
import unnamed.AudioEngineManager;
import unnamed.BackgroundRunner;
import unnamed.DownloadExecutors;
import unnamed.GameRoomSource;
import unnamed.Item2;
import unnamed.Logger4;
import unnamed.MainThreadExecutor;
import unnamed.NextItemRunnable;
import unnamed.PackedMath;
import unnamed.PlaybackListener;
import unnamed.PlayMusicTask;
import unnamed.RtcEngineHolder;
import unnamed.ScanCompletedListener;
import unnamed.SongStore;

public class LocalMusicPlayer implements PlaybackListener {

    /**
     * MediaStore audio columns: id, title, file path (_data), artist, duration, modified time and
     * MIME type.
     */
    public static final String[] MUSIC_PROJECTION = {"_id", "title", "_data", "artist", "duration", "date_modified", "mime_type"};

    public static final LocalMusicPlayer INSTANCE = new LocalMusicPlayer();

    public Item2 currentMusic;
    public final ArrayList<MusicLoadListener> loadListeners = new ArrayList<>();
    public final ArrayList<Item2> localMusic = new ArrayList<>();
    public Item2 nextMusic = null;
    /**
     * Logs, then hands a MediaStoreLoader for this player to the download executor; loadContacts
     * schedules it 5000 ms after starting a storage scan.
     */
    public final Runnable loadTask = new Runnable() {

        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            LocalMusicPlayer P = LocalMusicPlayer.this;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Logger4.debug("VV", "loadLocalMusic");

            DownloadExecutors RTC2 = DownloadExecutors.getInstance();
            MediaStoreLoader r = new MediaStoreLoader(P);
            RTC2.execute(r);
        }
    };
    /**
     * MediaStore filter for music entries with a non-empty title and a size of at least 512000
     * bytes (500 KiB) and under 52428800 bytes (50 MiB).
     */
    public final String selection = "is_music != 0 and title!='' and _size >= 512000 and _size < 52428800";
    public final ArrayList<MusicStateListener> stateListeners = new ArrayList<>();
    public MusicStateListener listener;
    /**
     * Mixing volume, kept within 0 to 100 by setVolume.
     */
    public int volume = 50;
    public int playMode = 0;
    public final ArrayList<Item2> pendingMusic = new ArrayList<>();
    /**
     * 0, 1 or 2 as set by setPlayMode, and 0 again after reset; only 1 counts as playing.
     */
    public int state = 0;

    public static LocalMusicPlayer getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return INSTANCE;
    }

    /**
     * Pauses RtcEngine mixing on a background thread, only when engineType is 0 and an engine
     * exists; exceptions are swallowed, so callers get no error.
     */
    public static void pauseMixing() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable r = new Runnable() {

            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                try {
                    AudioEngineManager RTC = AudioEngineManager.getInstance();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (RTC.engineType == 0) {
                        RtcEngineHolder holder = RtcEngineHolder.getInstance();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        RtcEngine engine = holder.engine;
                        if (engine != null) {
                            engine.pauseAudioMixing();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        };
        BackgroundRunner.run(r);
    }

    public static void playMusic(LocalMusicPlayer player, Item2 music) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null song only stops mixing; currentMusic and state are left as they were.
        if (music == null) {
            AudioEngineManager.getInstance().stopAudioMixing();
        } else {
            // currentMusic is set even when no engine is available. state is not touched, so
            // isPlaying turns true only after setPlayMode(1).
            player.currentMusic = music;
            AudioEngineManager mixer = AudioEngineManager.getInstance();
            String path = music.path.toString();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (mixer.engineType == 0) {
                RtcEngineHolder holder = RtcEngineHolder.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RtcEngine engine = holder.engine;
                if (engine != null) {
                    engine.startAudioMixing(path, false, false, 1);
                    // Raises the recorded microphone signal to 200, against the engine's default
                    // of 100.
                    holder.engine.adjustRecordingSignalVolume(200);
                }
            }
        }
    }

    /**
     * True only when the presenter is attached, the current room and the own account state are
     * both found, the room's status is not 1 and the own micBanned is not 1. For example, attached
     * but with micBanned 1 gives false.
     */
    public static boolean canMixAudio() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean isInRoom = RadioRoomPresenter.getInstance().isAttached();
        if (!isInRoom) {
            return false;
        } else {
            GameRoomSource room = PackedMath.getCurrentRoom();
            AccountState state = RadioRoomPresenter.getInstance().findUserById(RcApplication.getInstance().getUid());
            boolean success = room != null && state != null;
            boolean isNotLocked = false;
            if (success) {
                GameRoomSource.GameRoomInfo status = room.getRoomInfo();
                AccountState.RoomSummary roles = state.getRoomSummary();
                isNotLocked = status != null && status.getStatus() != 1 && roles != null && roles.micBanned != 1;
            }
            return isNotLocked;
        }
    }

    public final void addStateListener(MusicStateListener mCallBack) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Null and already registered listeners are ignored, so each listener gets one initial
        // callback.
        if (mCallBack == null || stateListeners.contains(mCallBack)) {
            return;
        }
        stateListeners.add(mCallBack);

        // The initial callback, on the main thread, is (1, currentMusic) while playing, and
        // otherwise (0, the first local song or null).
        Runnable r = new Runnable() {

            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                LocalMusicPlayer U = LocalMusicPlayer.this;
                boolean isPlaying = U.isPlaying();
                MusicStateListener listener = mCallBack;
                if (isPlaying) {
                    listener.onStateChanged(1, U.currentMusic);
                } else {
                    listener.onStateChanged(0, U.localMusic.size() > 0 ? U.localMusic.get(0) : null);
                }
            }
        };
        MainThreadExecutor.post(r);
    }

    public final ArrayList<Item2> getLocalMusicList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The copy is taken at once, so a call that starts the TrackRefresher returns an empty
        // list.
        if (localMusic.isEmpty()) {
            DownloadExecutors RTC = DownloadExecutors.getInstance();
            TrackRefresher t = new TrackRefresher(this);
            RTC.execute(t);
        }
        return new ArrayList<>(localMusic);
    }

    public final Item2 getCurrentMusic() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return isPlaying() ? currentMusic : null;
    }

    public final void reset() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // If stopAudioMixing throws, the field resets and setCallback below are skipped, and the
        // old values stay.
        try {
            if (isPlaying()) {
                AudioEngineManager.getInstance().stopAudioMixing();
            }
            currentMusic = null;
            nextMusic = null;
            state = 0;
            AudioEngineManager.getInstance().setCallback(this);
        } catch (Exception e) {
        }
    }

    public final boolean isPlaying() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return currentMusic != null && state == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public final void setPlayMode(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The local state shadows the field. 1 and 2 are stored as given, while 0 or any other
        // value stores 0.
        int state = 0;
        switch (i) {
            case 0:
                // Mode 0 replays currentMusic through PlayMusicTask when playMode is 1, and
                // otherwise runs NextItemRunnable; either way state becomes 0.
                if (playMode == 1 && currentMusic != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    BackgroundRunner.run(new PlayMusicTask(this, currentMusic, true));
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    BackgroundRunner.run(new NextItemRunnable(this));
                }
                break;
            case 1:
                state = 1;
                break;
            case 2:
                state = 2;
                break;
            default:
                break;
        }
        this.state = state;
        // newState is a final copy for the posted task, but currentMusic is read when the task
        // runs, not at this call.
        final int newState = state;

        Runnable target = new Runnable() {

            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                for (MusicStateListener l : stateListeners) {
                    l.onStateChanged(newState, currentMusic);
                }
            }
        };
        MainThreadExecutor.post(target);
    }

    public final int getRandomIndex() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Gives a value from 0 to size minus 1. nextInt throws IllegalArgumentException when
        // localMusic is empty, so the list must hold a song.
        return ThreadLocalRandom.current().nextInt(localMusic.size());
    }

    public final void addLoadListener(MusicLoadListener loadListener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (loadListener == null || loadListeners.contains(loadListener)) {
            return;
        }
        loadListeners.add(loadListener);
    }

    public final void setVolume(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The stored volume is clamped; for example, 150 becomes 100 and -5 becomes 0.
        if (i <= 0) {
            volume = 0;
        } else if (i > 100) {
            volume = 100;
        } else {
            volume = i;
        }
        AudioEngineManager.getInstance().setMixingVolume(i);
    }

    public final void removeLoadListener(MusicLoadListener loadListener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (loadListener != null) {
            loadListeners.remove(loadListener);
        }
    }

    @Keep
    public void onNoAccomData(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Keep
    public void onPlayTimeCallBack(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public interface MusicStateListener {

        /**
         * btnStateTag is the state value: 0, 1 or 2 from setPlayMode, or 0 or 1 from the initial
         * callback in addStateListener.
         */
        void onStateChanged(int btnStateTag, Item2 currentMusic);
    }

    /**
     * Version B's contact picker's listener: the scanned songs (onContactsLoaded) and the songs picked
     * into the local list (onSelectionChanged).
     */
    public interface ContactListener extends MusicLoadListener {
        void onContactsLoaded(List<Item2> contacts);

        void onSelectionChanged(List<Item2> contacts);

        /**
         * setSelectedContacts calls onSongsLoaded, so implementers receive the new local list
         * through onSelectionChanged.
         */
        @Override
        default void onSongsLoaded(ArrayList<Item2> items) {
            onSelectionChanged(items);
        }

        @Override
        default void onSongsUpdated(ArrayList<Item2> items) {
            onContactsLoaded(items);
        }
    }

    public final void addListener(ContactListener listener) {
        addLoadListener(listener);
    }

    public final void removeListener(ContactListener listener) {
        removeLoadListener(listener);
    }

    /** The songs picked into the local list. */
    public final ArrayList<Item2> getSelectedContacts() {
        // An empty list also starts a background refresh.
        return getLocalMusicList();
    }

    /** Scans the device's storage and then loads its songs, as the program's song picker does. */
    public final void loadContacts() {
        try {
            // Scans from the external storage root; a failure is only printed, and loadTask is
            // scheduled anyway.
            MediaScannerConnection.scanFile(RcApplication.getContext(),
                    new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, new ScanCompletedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BackgroundRunner.runDelayed(loadTask, 5000L);
    }

    /** The picked songs become the local list (the new ones kept in the song store), and the listeners are told. */
    public final void setSelectedContacts(List<Item2> picked) {
        // added holds the picked songs not already local, taken before the list is replaced. For
        // example, local [a, b] and picked [b, c] give added [c] and local [b, c].
        ArrayList<Item2> added = new ArrayList<>(picked);
        added.removeAll(localMusic);
        localMusic.clear();
        localMusic.addAll(picked);
        // Loops over a copy, so a listener may unregister itself during the call; each listener
        // gets its own copy of the list.
        for (MusicLoadListener listener : new ArrayList<>(loadListeners)) {
            listener.onSongsLoaded(new ArrayList<>(localMusic));
        }
        // Only new songs go to the store; songs dropped from the list are not removed from it
        // here.
        BackgroundRunner.run(new AddSongsTask(SongStore.getInstance(), added));
    }

    public interface MusicLoadListener {

        void onSongsLoaded(ArrayList<Item2> items);

        void onSongsUpdated(ArrayList<Item2> items);
    }
}
