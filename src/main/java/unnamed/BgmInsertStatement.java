/*
 * Builds the insert statement for the `ysl_bgm_local` table and binds one TrackRecord to it.
 * createQuery supplies the SQL with six placeholders, and bindArgs fills them from the record's
 * id, path, title, artist, duration and dateModified in the same order as the column list.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import app.common.ReadTracker;

public final class BgmInsertStatement extends BindingQuery {
    public BgmInsertStatement(BaseDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // INSERT OR ABORT makes a constraint conflict fail this statement, and nullif(?, 0) stores
        // NULL instead of an id of 0.
        return "INSERT OR ABORT INTO `ysl_bgm_local` (`_id`,`path`,`title`,`artist`,`duration`,`date_modified`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bindArgs(SQLiteStatement frameStats, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An id of 0 reaches the table as NULL through the nullif in the query.
        frameStats.bindLong(1, ((TrackRecord) obj).id);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = ((TrackRecord) obj).path;
        // Android's SQLiteStatement.bindString rejects null, so null strings go through bindNull;
        // the same pattern is used for title and artist.
        if (str == null) {
            frameStats.bindNull(2);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            frameStats.bindString(2, str);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str2 = ((TrackRecord) obj).title;
        if (str2 == null) {
            frameStats.bindNull(3);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            frameStats.bindString(3, str2);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str3 = ((TrackRecord) obj).artist;
        if (str3 == null) {
            frameStats.bindNull(4);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            frameStats.bindString(4, str3);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Duration and modification time are bound as longs to placeholders 5 and 6.
        frameStats.bindLong(5, ((TrackRecord) obj).duration);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        frameStats.bindLong(6, ((TrackRecord) obj).dateModified);
    }
}
