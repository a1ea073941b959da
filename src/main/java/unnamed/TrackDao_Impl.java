package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class TrackDao_Impl implements TrackDao {
    public final BaseDatabase __db;

    public TrackDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<TrackRecord> loadAll() {
        Cursor c = __db.getDatabase().query("SELECT * FROM ysl_local_music ORDER BY date_modified DESC");
        try {
            ArrayList<TrackRecord> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                TrackRecord record = new TrackRecord();
                record.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                record.path = c.getString(c.getColumnIndexOrThrow("path"));
                record.title = c.getString(c.getColumnIndexOrThrow("title"));
                record.artist = c.getString(c.getColumnIndexOrThrow("artist"));
                record.duration = c.getLong(c.getColumnIndexOrThrow("duration"));
                record.dateModified = c.getLong(c.getColumnIndexOrThrow("date_modified"));
                result.add(record);
            }
            return result;
        } finally {
            c.close();
        }
    }

    @Override
    public void delete(long id) {
        __db.getDatabase().update("DELETE FROM ysl_local_music WHERE _id = ?", id);
    }
}
