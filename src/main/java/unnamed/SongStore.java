/*
 * Keeps KTV songs in the SQLite file ktv_song.db through one shared helper. onCreate makes both
 * tables on first open, and saveSongServer stores or replaces a server song by its id. setProgress
 * moves a song's progress only from an expected value, and addLocalSongs writes a batch of local
 * songs in one transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import app.common.RcApplication;

/**
 * The KTV songs kept on this device: songs saved from the server search (ktv_song) and local songs
 * the user picked (ysl_bgm_local).
 */
public final class SongStore extends SQLiteOpenHelper {
    public static SongStore instance;

    public SongStore() {
        super(RcApplication.getInstance(), "ktv_song.db", null, 1);
    }

    /**
     * Lazily makes the one helper on the first call; synchronized so two threads cannot each build
     * their own.
     */
    public static synchronized SongStore getInstance() {
        if (instance == null) {
            instance = new SongStore();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ktv_song` (`id` INTEGER PRIMARY KEY NOT NULL, `name` TEXT, `singer` TEXT, `url` TEXT, `lyric_url` TEXT, `lyric_name` TEXT, `progress` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ysl_bgm_local` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `title` TEXT, `artist` TEXT, `duration` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveSongServer(SearchItem song) {
        ContentValues values = new ContentValues();
        values.put("id", song.getId());
        values.put("name", song.getName());
        values.put("singer", song.getSinger());
        values.put("url", song.getUrl());
        values.put("lyric_url", song.getLyricUrl());
        values.put("lyric_name", song.getLyricName());
        values.put("progress", song.getProgress());
        // Saving an id that is already stored replaces the whole row, so the progress carried by
        // the SearchItem overwrites the saved progress.
        getWritableDatabase().insertWithOnConflict("ktv_song", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void setProgress(int id, int oldProgress, int progress) {
        // Acts as a compare-and-set: the row changes only while its progress still equals
        // oldProgress, so if another write got there first nothing is updated and no error is
        // raised.
        getWritableDatabase().execSQL("UPDATE `ktv_song` SET `progress` = ? WHERE `id` = ? AND `progress` = ?", new Object[]{progress, id, oldProgress});
    }

    public void addLocalSongs(List<Item2> songs) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Item2 song : songs) {
                // nullif turns an id of 0 into NULL so AUTOINCREMENT picks a new _id; any other id
                // replaces the row that has that _id.
                db.execSQL("INSERT OR REPLACE INTO `ysl_bgm_local` (`_id`,`path`,`title`,`artist`,`duration`,`date_modified`) VALUES (nullif(?, 0),?,?,?,?,?)",
                        new Object[]{song.id, song.path, song.name, song.artist, song.duration, song.dateModified});
            }
            // Without this mark endTransaction rolls back, so a throw on any song leaves none of
            // the batch saved.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
