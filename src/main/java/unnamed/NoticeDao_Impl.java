/*
 * Runs the NoticeDao operations as SQL on the database that BaseDatabase hands out. Insert writes
 * all 23 columns of a SocialNotice. The two list queries pass their cursor to rows, which builds
 * the objects, and both counts go through queryInt. Every cursor opened here is closed before its
 * method returns, and lists come newest first by time.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class NoticeDao_Impl implements NoticeDao {
    public final BaseDatabase __db;

    public NoticeDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }

    @Override
    public long insert(SocialNotice notice) {
        // An _id of 0 is bound as NULL through nullif, so the database chooses the key rather than
        // storing 0. With OR REPLACE, a row that clashes on a unique key replaces the stored one
        // instead of failing. The 23 arguments must stay in column order.
        return __db.getDatabase().insert("INSERT OR REPLACE INTO `ysl_notice` (`_id`,`msg_id`,`from_uid`,`to_uid`,`heartbeat_type`,`comment_type`,`type`,`read`,`sc_usid`,`comment_id`,`to_sc_id`,`time`,`avatar`,`nike`,`content_first`,`content_second`,`gid`,`num`,`charm`,`gift_name`,`window_type`,`window_content`,`is_follow`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                notice._id, notice.msgId, notice.fromUid, notice.toUid, notice.heartbeatType, notice.commentType,
                notice.type, notice.read, notice.scUsid, notice.commentId, notice.toScId, notice.time, notice.avatar,
                notice.nike, notice.contentFirst, notice.contentSecond, notice.gid, notice.num, notice.charm,
                notice.giftName, notice.windowType, notice.windowContent, notice.isFollow);
    }

    @Override
    public List<SocialNotice> getAll() {
        return rows(__db.getDatabase().query("SELECT * FROM ysl_notice ORDER BY time DESC"));
    }

    @Override
    public List<SocialNotice> queryPage(int type, int offset) {
        // Pages of 20 per type, newest first. An offset of 40 returns the 41st to 60th rows.
        return rows(__db.getDatabase().query("SELECT * FROM ysl_notice WHERE type = ? ORDER BY time DESC LIMIT 20 OFFSET ?", type, offset));
    }

    /**
     * Columns are looked up by name, so a missing column throws IllegalArgumentException. The
     * finally block still closes the cursor in that case.
     */
    public List<SocialNotice> rows(Cursor c) {
        try {
            List<SocialNotice> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                result.add(new SocialNotice(c.getInt(c.getColumnIndexOrThrow("_id")),
                        c.getString(c.getColumnIndexOrThrow("msg_id")), c.getInt(c.getColumnIndexOrThrow("from_uid")),
                        c.getInt(c.getColumnIndexOrThrow("to_uid")), c.getInt(c.getColumnIndexOrThrow("heartbeat_type")),
                        c.getInt(c.getColumnIndexOrThrow("comment_type")), c.getInt(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("read")), c.getInt(c.getColumnIndexOrThrow("sc_usid")),
                        c.getInt(c.getColumnIndexOrThrow("comment_id")), c.getInt(c.getColumnIndexOrThrow("to_sc_id")),
                        c.getLong(c.getColumnIndexOrThrow("time")), c.getString(c.getColumnIndexOrThrow("avatar")),
                        c.getString(c.getColumnIndexOrThrow("nike")), c.getString(c.getColumnIndexOrThrow("content_first")),
                        c.getString(c.getColumnIndexOrThrow("content_second")), c.getInt(c.getColumnIndexOrThrow("gid")),
                        c.getInt(c.getColumnIndexOrThrow("num")), c.getInt(c.getColumnIndexOrThrow("charm")),
                        c.getString(c.getColumnIndexOrThrow("gift_name")), c.getInt(c.getColumnIndexOrThrow("window_type")),
                        c.getString(c.getColumnIndexOrThrow("window_content")), c.getInt(c.getColumnIndexOrThrow("is_follow"))));
            }
            return result;
        } finally {
            c.close();
        }
    }

    @Override
    public int count(int type) {
        // Counts only rows whose read flag is 0, restricted to one type. countAll drops the type
        // filter.
        return queryInt("SELECT COUNT(*) FROM ysl_notice WHERE `read` = 0 AND type = ?", type);
    }

    @Override
    public int countAll() {
        return queryInt("SELECT COUNT(*) FROM ysl_notice WHERE `read` = 0");
    }

    @Override
    public void update(int type, int read) {
        // Sets the read flag on every notice of that type at once; read is bound first because it
        // comes first in the SQL.
        __db.getDatabase().update("UPDATE ysl_notice SET `read` = ? WHERE type = ?", read, type);
    }

    @Override
    public void updateFollow(int fromUid, int follow) {
        // Changes the follow flag on all notices from that sender, not on a single notice.
        __db.getDatabase().update("UPDATE ysl_notice SET `is_follow` = ? WHERE from_uid = ?", follow, fromUid);
    }

    public int queryInt(String sql, Object... args) {
        Cursor c = __db.getDatabase().query(sql, args);
        try {
            // An empty result gives 0 instead of throwing.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }
}
