/*
 * Stores chat sessions in ysl_session, one row per uid. save first tries an UPDATE and falls back
 * to INSERT, and read turns each cursor row into a ChatMessageInfo. The online flag is kept as one
 * int column and comes back wrapped in a one-element array.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class SessionDao_Impl implements SessionDao {
    public final BaseDatabase __db;

    public SessionDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }

    @Override
    public ChatMessageInfo find(int uid) {
        // Returns null when no row has this uid.
        List<ChatMessageInfo> found = read(__db.getDatabase().query("SELECT * FROM ysl_session WHERE uid = ? LIMIT 1", uid));
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public List<ChatMessageInfo> getAll() {
        // Newest first, ordered by the timestamp column, which holds the time field.
        return read(__db.getDatabase().query("SELECT * FROM ysl_session ORDER BY timestamp DESC"));
    }

    @Override
    public void save(ChatMessageInfo s) {
        // Only the first element is stored: null or an empty array gives 0, and {3, 5} gives 3.
        int online = s.online == null || s.online.length == 0 ? 0 : s.online[0];
        // uid binds last here but second in the INSERT, so both argument lists must follow their
        // own placeholder order.
        int updated = __db.getDatabase().update("UPDATE ysl_session SET `type` = ?, `distance` = ?, `unread_count` = ?, `update_time` = ?, `in_room` = ?, `online` = ?, `zone` = ?, `body` = ?, `timestamp` = ?, `nick` = ?, `avatar` = ?, `courting` = ?, `ring_id` = ?, `ring_url` = ? WHERE uid = ?",
                s.msgType, s.distance, s.unreadNum, s.updateTime, s.inRoom, online, s.zone, s.body, s.time, s.nick, s.avatar,
                s.courting, s.ringId, s.ringUrl, s.userId);
        // No row changed means this uid has no row yet, so a new one is inserted.
        if (updated == 0) {
            __db.getDatabase().insert("INSERT INTO `ysl_session` (`type`,`uid`,`distance`,`unread_count`,`update_time`,`in_room`,`online`,`zone`,`body`,`timestamp`,`nick`,`avatar`,`courting`,`ring_id`,`ring_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    s.msgType, s.userId, s.distance, s.unreadNum, s.updateTime, s.inRoom, online, s.zone, s.body, s.time, s.nick,
                    s.avatar, s.courting, s.ringId, s.ringUrl);
        }
    }

    @Override
    public void delete(int uid) {
        // The count of deleted rows is ignored, so deleting an absent uid does nothing.
        __db.getDatabase().update("DELETE FROM ysl_session WHERE uid = ?", uid);
    }

    /**
     * Takes ownership of the cursor and closes it in finally, even when a column lookup throws.
     */
    public static List<ChatMessageInfo> read(Cursor c) {
        try {
            List<ChatMessageInfo> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                ChatMessageInfo s = new ChatMessageInfo();
                // getColumnIndexOrThrow throws IllegalArgumentException if the query lacks a
                // column, so every query passed in must select all fields.
                s.msgType = c.getInt(c.getColumnIndexOrThrow("type"));
                s.userId = c.getInt(c.getColumnIndexOrThrow("uid"));
                s.distance = c.getDouble(c.getColumnIndexOrThrow("distance"));
                s.unreadNum = c.getInt(c.getColumnIndexOrThrow("unread_count"));
                s.updateTime = c.getLong(c.getColumnIndexOrThrow("update_time"));
                s.inRoom = c.getInt(c.getColumnIndexOrThrow("in_room"));
                // Wraps the stored int back into a one-element array, the shape that save reads.
                s.online = new int[]{c.getInt(c.getColumnIndexOrThrow("online"))};
                s.zone = c.getString(c.getColumnIndexOrThrow("zone"));
                s.body = c.getString(c.getColumnIndexOrThrow("body"));
                s.time = c.getLong(c.getColumnIndexOrThrow("timestamp"));
                s.nick = c.getString(c.getColumnIndexOrThrow("nick"));
                s.avatar = c.getString(c.getColumnIndexOrThrow("avatar"));
                s.courting = c.getInt(c.getColumnIndexOrThrow("courting"));
                s.ringId = c.getInt(c.getColumnIndexOrThrow("ring_id"));
                s.ringUrl = c.getString(c.getColumnIndexOrThrow("ring_url"));
                result.add(s);
            }
            return result;
        } finally {
            c.close();
        }
    }
}
