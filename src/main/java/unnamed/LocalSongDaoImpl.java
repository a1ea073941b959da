/*
 * DAO for the local song table ysl_bgm_local. It deletes a row by id, inserts a TrackRecord and
 * returns its row id, and reads every row, newest date_modified first. Each method asserts it is
 * off the main thread. Writes run in a transaction that commits only when the statement returns
 * normally. Statements and cursors are released in finally blocks.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.common.ReadTracker;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocalSongDaoImpl implements LocalSongDao {
    /**
     * Every statement, transaction and query in this DAO goes through this database.
     */
    public final BaseDatabase __db;
    public final BgmInsertStatement __insertionAdapterOfJsBgmLocal;
    public final BgmDeleteStatement __deletionAdapterOfJsBgmLocal;

    public LocalSongDaoImpl(BaseDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJsBgmLocal = new BgmInsertStatement(__db);
        new AtomicBoolean(false);
        this.__deletionAdapterOfJsBgmLocal = new BgmDeleteStatement(__db);
    }

    @Override
    public final void deleteById(long id) {
        int ia = ReadTracker.readCount;
        ReadTracker.readCount = (ia / 13) ^ -1;
        __db.assertNotMainThread();
        SharedStatement _deletion = this.__deletionAdapterOfJsBgmLocal;
        // The delete adapter hands out a shared prepared statement, which must be given back
        // through release, as the finally block does.
        SQLiteStatement _stmt = _deletion.acquire();
        // SQLite bind positions start at 1.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // An id with no matching row deletes nothing and still commits.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // If the delete throws, this line is never reached, so endTransaction rolls the
            // transaction back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            _deletion.release(_stmt);
        }
    }

    @Override
    public final long insertSong(TrackRecord song) {
        int ia = ReadTracker.readCount;
        ReadTracker.readCount = (ia / 13) ^ -1;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The row id comes from the insert adapter, and the commit happens only after that
            // call returns.
            long _result = this.__insertionAdapterOfJsBgmLocal.insertAndReturnId(song);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final java.util.ArrayList getAllSongs() {
        int ia = ReadTracker.readCount;
        ReadTracker.readCount = (ia / 13) ^ -1;
        // DESC puts the most recently modified rows first.
        final String _sql = "SELECT * FROM ysl_bgm_local  ORDER BY date_modified DESC";
        // The 0 is the number of bind arguments; this query has none.
        final PooledQuery _statement = PooledQuery.acquire(0, _sql);
        __db.assertNotMainThread();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop, so row reading does
            // not depend on the column order of SELECT *.
            int _cursorIndexOfId = CursorColumns.indexOf(_cursor, "_id");
            int _cursorIndexOfPath = CursorColumns.indexOf(_cursor, "path");
            int _cursorIndexOfTitle = CursorColumns.indexOf(_cursor, "title");
            int _cursorIndexOfArtist = CursorColumns.indexOf(_cursor, "artist");
            int _cursorIndexOfDuration = CursorColumns.indexOf(_cursor, "duration");
            int _cursorIndexOfDateModified = CursorColumns.indexOf(_cursor, "date_modified");
            // Presized to the row count; an empty table gives an empty list, never null.
            final java.util.ArrayList _result = new java.util.ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TrackRecord _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPath;
                // Text columns that are SQL NULL become null fields; id, duration and
                // date_modified are read as long without a null check.
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpArtist;
                if (_cursor.isNull(_cursorIndexOfArtist)) {
                    _tmpArtist = null;
                } else {
                    _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item = new TrackRecord(_tmpId,_tmpPath,_tmpTitle,_tmpArtist,_tmpDuration,_tmpDateModified);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
