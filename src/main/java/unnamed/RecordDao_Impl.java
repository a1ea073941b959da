package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class RecordDao_Impl implements RecordDao {
    public final BaseDatabase __db;

    public RecordDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<MediaRecordRow> getAll() {
        return query("SELECT * FROM media_record");
    }

    @Override
    public MediaRecordRow findRowById(int id) {
        List<MediaRecordRow> rows = query("SELECT * FROM media_record WHERE id = ? LIMIT 1", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public MediaRecordRow findById(int id) {
        return findRowById(id);
    }

    @Override
    public List<MediaRecordRow> findAllByGroupId(int groupId) {
        return query("SELECT * FROM media_record WHERE group_id = ?", groupId);
    }

    @Override
    public void deleteById(int id) {
        __db.getDatabase().update("DELETE FROM media_record WHERE id = ?", id);
    }

    @Override
    public long insert(MediaRecordRow row) {
        return __db.getDatabase().insert("INSERT OR REPLACE INTO `media_record` (`group_id`, `parent_id`, `id`, `type`, `count`, `status`, `position`, `online_id`, `extra`, `name`, `duration`, `tag`, `file_name`, `sort`, `width`, `height`) VALUES (nullif(?, 0), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                row.getGroupId(), row.getParentId(), row.getId(), row.getType(), row.getCount(), row.getStatus(), row.getPosition(), row.getOnlineId(), row.getExtra(), row.getName(), row.getDuration(), row.getTag(), row.getFileName(), row.getSort(), row.getWidth(), row.getHeight());
    }

    @Override
    public void update(MediaRecordRow row) {
        __db.getDatabase().update("UPDATE `media_record` SET `parent_id` = ?, `id` = ?, `type` = ?, `count` = ?, `status` = ?, `position` = ?, `online_id` = ?, `extra` = ?, `name` = ?, `duration` = ?, `tag` = ?, `file_name` = ?, `sort` = ?, `width` = ?, `height` = ? WHERE `group_id` = ?",
                row.getParentId(), row.getId(), row.getType(), row.getCount(), row.getStatus(), row.getPosition(), row.getOnlineId(), row.getExtra(), row.getName(), row.getDuration(), row.getTag(), row.getFileName(), row.getSort(), row.getWidth(), row.getHeight(), row.getGroupId());
    }

    private List<MediaRecordRow> query(String sql, Object... args) {
        Cursor c = __db.getDatabase().query(sql, args);
        try {
            List<MediaRecordRow> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                result.add(new MediaRecordRow(c.getInt(c.getColumnIndexOrThrow("group_id")),
                        c.getInt(c.getColumnIndexOrThrow("parent_id")),
                        c.getInt(c.getColumnIndexOrThrow("id")),
                        c.getInt(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("count")),
                        c.getInt(c.getColumnIndexOrThrow("status")),
                        c.getInt(c.getColumnIndexOrThrow("position")),
                        c.getInt(c.getColumnIndexOrThrow("online_id")),
                        c.getString(c.getColumnIndexOrThrow("extra")),
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getLong(c.getColumnIndexOrThrow("duration")),
                        c.getString(c.getColumnIndexOrThrow("tag")),
                        c.getString(c.getColumnIndexOrThrow("file_name")),
                        c.getInt(c.getColumnIndexOrThrow("sort")),
                        c.getInt(c.getColumnIndexOrThrow("width")),
                        c.getInt(c.getColumnIndexOrThrow("height"))));
            }
            return result;
        } finally {
            c.close();
        }
    }
}
