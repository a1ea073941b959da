/*
 * Loads the device's audio tracks from the platform media store and publishes them to the shared
 * music player. The query uses the manager's selection clause and sorts by modification date,
 * newest first. Each row becomes an Item2. If a row has no usable duration, the file is opened
 * with a MediaPlayer to read one. The finished list replaces the contents of manager.pendingMusic,
 * and the manager's load listeners are then told about it on the main thread.
 */
package app.radio;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.MainThreadExecutor;
import unnamed.Item2;

/**
 * Media loader which loads local music tracks
 */
public final class MediaStoreLoader implements Runnable {

    /**
     * Supplies the selection clause for the query, and receives the result in pendingMusic and
     * through loadListeners.
     */
    public final LocalMusicPlayer manager;

    public MediaStoreLoader(LocalMusicPlayer manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ContentResolver resolver = RcApplication.getInstance().getContentResolver();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // update local music list
        Cursor cursor = resolver
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, LocalMusicPlayer.MUSIC_PROJECTION, this.manager.selection, null,
                        MediaStore.Audio.Media.DATE_MODIFIED + " DESC");

        // A null cursor means the query gave nothing back, so the method returns without touching
        // pendingMusic or calling any listener.
        if (cursor == null) {
            return;
        }

        try {
            // Rows are collected into a local list first. An exception partway through the cursor
            // therefore leaves pendingMusic exactly as it was.
            List<Item2> songs = new ArrayList<>();
            while (cursor.moveToNext()) {
                Item2 item = new Item2();
                // getColumnIndexOrThrow throws if a column is missing from MUSIC_PROJECTION. The
                // outer catch then ends the whole load.
                item.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                item.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                item.artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                item.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                item.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
                // Builds the content URI from the row id; for example, id 42 gives
                // EXTERNAL_CONTENT_URI followed by "/42". The duration probe below uses this URI
                // as its data source.
                item.uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(item.id));
                // A stored duration of zero or less triggers a probe. prepare() is synchronous, so
                // each such track blocks the thread running this loader while the file is opened.
                // If the probe fails, the stored value is kept.
                if(item.duration <= 0) {
                        // no duration stored, read it from the file itself
                        MediaPlayer mp = new MediaPlayer();
                        try {
                            mp.setDataSource(RcApplication.getInstance(), item.uri);
                            mp.prepare();
                            item.duration = mp.getDuration();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The probe player is stopped and released before the next row so that
                        // each one gives up its resources.
                        mp.stop();
                        mp.release();
                }

                songs.add(item);
            }

            // The manager's own list instance is cleared and refilled rather than replaced, so
            // anything already holding that reference sees the new contents.
            List songs1 = this.manager.pendingMusic;
            songs1.clear();
            songs1.addAll(songs);

            // Listeners are called on the main thread. Each one gets a fresh copy of pendingMusic,
            // and that copy is taken when the posted task runs, not when it is posted.
            MainThreadExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    for (LocalMusicPlayer.MusicLoadListener loadListener : MediaStoreLoader.this.manager.loadListeners) {
                        loadListener.onSongsUpdated(new ArrayList(MediaStoreLoader.this.manager.pendingMusic));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path through the try, so the cursor is closed whether the load
            // succeeds or fails.
            cursor.close();
        }
    }
}
