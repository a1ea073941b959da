/*
 * Rebuilds the player's track list from the stored track records in the app database. Records
 * whose file no longer exists on disk are dropped. The remaining records are turned into Item2
 * entries and appended to manager.localMusic. Then, on the main thread, load listeners get a copy
 * of the list, and state listeners are told whether something is playing.
 */
package app.radio;

import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

import unnamed.BookshelfProvider;
import unnamed.Item2;
import unnamed.MainThreadExecutor;
import unnamed.TrackRecord;

public final class TrackRefresher implements Runnable {

    public final LocalMusicPlayer manager;

    public TrackRefresher(LocalMusicPlayer manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // load music
        List<Item2> songs = manager.localMusic;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Surviving records are buffered here so localMusic receives them all in a single addAll.
        ArrayList<Item2> loaded = new ArrayList<>();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List records = BookshelfProvider.INSTANCE.getDatabase().trackDao().getAllSongs();
        // A null or empty result appends nothing, but the listeners are still notified below.
        if (records != null && records.size() != 0) {
            for (TrackRecord record : (List<TrackRecord>) records) {
                Item2 item = new Item2();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                item.path = record.path;
                // skip tracks whose file no longer exists
                if (!new File(item.path).exists()) {
                    continue;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                item.name = record.title;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                item.artist = record.artist;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The record id is also used for the content URI; for example, id 7 gives
                // EXTERNAL_CONTENT_URI followed by "/7".
                item.id = record.id;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                item.duration = record.duration;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                item.dateModified = record.dateModified;
                item.uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(item.id));
                loaded.add(item);
            }
        }
        // Appends rather than replaces. Entries already in localMusic are kept, and nothing checks
        // for entries that are already present.
        songs.addAll(new ArrayList<>(loaded));

        MainThreadExecutor.post(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                for (LocalMusicPlayer.MusicLoadListener listener : manager.loadListeners) {
                    // Each load listener receives its own copy of localMusic, taken on the main
                    // thread.
                    listener.onSongsLoaded(new ArrayList<>(manager.localMusic));
                }

                for (LocalMusicPlayer.MusicStateListener listener : manager.stateListeners) {
                    // While playing, listeners get state 1 with the current track.
                    if (manager.isPlaying()) {
                        listener.onStateChanged(1, manager.currentMusic);
                        continue;
                    }
                    // When not playing, listeners get state 0 with the first track in the list, or
                    // null if the list is empty.
                    listener.onStateChanged(0, manager.localMusic.size() > 0 ? manager.localMusic.get(0) : null);
                }
            }
        });
    }
}
