/*
 * Runs the recent-room SQL on the shared database and turns result rows into RoomEntity objects
 * through read(). Each query hands its cursor straight to read(), which builds the list and closes
 * the cursor. The writes bind each RoomEntity field to the same column that read() takes it back
 * from, so an entity that is stored and read again keeps its values.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class RoomDao_Impl implements RoomDao {
    public final BaseDatabase __db;

    public RoomDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }

    @Override
    public RoomEntity findById(int roomId) {
        // LIMIT 1 stops at the first row with this rid. When no row matches, the list is empty and
        // null is returned, so callers must check for null.
        ArrayList<RoomEntity> rows = read(__db.getDatabase().query("SELECT * FROM ysl_recent_kroom WHERE rid = ? LIMIT 1", roomId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public ArrayList<RoomEntity> findAll(int limit) {
        // Rows come newest timestamp first, at most limit of them; e.g. limit 10 with 25 stored
        // rooms returns the 10 most recent.
        return read(__db.getDatabase().query("SELECT * FROM ysl_recent_kroom ORDER BY timestamp DESC LIMIT ?", limit));
    }

    @Override
    public long insert(RoomEntity room) {
        // nullif(?, 0) writes NULL into _id instead of an id of 0, and OR REPLACE makes a row that
        // conflicts with an existing key replace it instead of failing. The 22 arguments follow
        // the column list in order, with _id first.
        return __db.getDatabase().insert("INSERT OR REPLACE INTO `ysl_recent_kroom` (`_id`,`rid`,`pic_url`,`rname`,`intro`,`type`,`room_type`,`passwd`,`bulletin`,`owner`,`total`,`users`,`needPasswd`,`timestamp`,`little_game_type`,`room_country`,`talk_topic`,`hotValue`,`charmLv`,`wealthLv`,`nobleLv`,`medal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                room.id, room.roomId, room.displayName, room.subtitle, room.team, room.status, room.type, room.ownerId,
                room.coverUrl, room.currentNum, room.total, room.freeCurrent, room.freeCover, room.updatedAt, room.score,
                room.description, room.memberIds, room.resultVoteId, room.bestVoteId, room.lastMessageAt, room.top, room.tags);
    }

    @Override
    public void update(RoomEntity room) {
        // The row is found by _id, so room.id must be the stored id; it comes last to match the
        // WHERE placeholder. An id with no row changes nothing.
        __db.getDatabase().update("UPDATE `ysl_recent_kroom` SET `rid` = ?,`pic_url` = ?,`rname` = ?,`intro` = ?,`type` = ?,`room_type` = ?,`passwd` = ?,`bulletin` = ?,`owner` = ?,`total` = ?,`users` = ?,`needPasswd` = ?,`timestamp` = ?,`little_game_type` = ?,`room_country` = ?,`talk_topic` = ?,`hotValue` = ?,`charmLv` = ?,`wealthLv` = ?,`nobleLv` = ?,`medal` = ? WHERE `_id` = ?",
                room.roomId, room.displayName, room.subtitle, room.team, room.status, room.type, room.ownerId,
                room.coverUrl, room.currentNum, room.total, room.freeCurrent, room.freeCover, room.updatedAt, room.score,
                room.description, room.memberIds, room.resultVoteId, room.bestVoteId, room.lastMessageAt, room.top, room.tags,
                room.id);
    }

    @Override
    public void delete(int roomId) {
        // Removes every row with this rid, not a row chosen by _id.
        __db.getDatabase().update("DELETE FROM ysl_recent_kroom WHERE rid = ?", roomId);
    }

    @Override
    public void deleteAll() {
        __db.getDatabase().update("DELETE FROM ysl_recent_kroom");
    }

    /**
     * Each column is looked up by name, so a missing column throws instead of reading the wrong
     * index; the finally closes the cursor even then.
     */
    public static ArrayList<RoomEntity> read(Cursor c) {
        try {
            ArrayList<RoomEntity> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                RoomEntity room = new RoomEntity(c.getInt(c.getColumnIndexOrThrow("rid")),
                        c.getString(c.getColumnIndexOrThrow("pic_url")), c.getString(c.getColumnIndexOrThrow("rname")),
                        c.getString(c.getColumnIndexOrThrow("intro")), c.getInt(c.getColumnIndexOrThrow("room_type")),
                        c.getString(c.getColumnIndexOrThrow("passwd")), c.getString(c.getColumnIndexOrThrow("bulletin")),
                        c.getInt(c.getColumnIndexOrThrow("owner")), c.getInt(c.getColumnIndexOrThrow("total")),
                        c.getInt(c.getColumnIndexOrThrow("users")), c.getString(c.getColumnIndexOrThrow("needPasswd")),
                        c.getInt(c.getColumnIndexOrThrow("little_game_type")), c.getString(c.getColumnIndexOrThrow("room_country")),
                        c.getString(c.getColumnIndexOrThrow("talk_topic")), c.getInt(c.getColumnIndexOrThrow("hotValue")),
                        c.getInt(c.getColumnIndexOrThrow("charmLv")), c.getInt(c.getColumnIndexOrThrow("wealthLv")),
                        c.getInt(c.getColumnIndexOrThrow("nobleLv")), c.getString(c.getColumnIndexOrThrow("medal")));
                // _id, type and timestamp are not constructor parameters, so they are set after
                // construction.
                room.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                room.status = c.getInt(c.getColumnIndexOrThrow("type"));
                room.updatedAt = c.getLong(c.getColumnIndexOrThrow("timestamp"));
                result.add(room);
            }
            return result;
        } finally {
            c.close();
        }
    }
}
