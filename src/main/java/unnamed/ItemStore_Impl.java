/*
 * Keeps user records in the ysl_user_info table through BaseDatabase's database. insert writes a
 * whole row, get reads one row by uid back into a UserRecord, and indexOfItem rewrites every
 * non-uid column of the row with the node's uid. sizeOf changes only the lock column, and setSeed
 * deletes rows older than a modifyTime cutoff. The column list is written out in insert, get and
 * indexOfItem, so a new column has to be added in all three.
 */
package unnamed;

import android.database.Cursor;

public final class ItemStore_Impl implements ItemStore {
    /**
     * Each method calls getDatabase on every call; no database handle is kept here.
     */
    public final BaseDatabase __db;

    public ItemStore_Impl(BaseDatabase __db) {
        this.__db = __db;
    }

    /**
     * seed is a modifyTime cutoff. With seed 1000, a row whose modifyTime is 999 is deleted and
     * one at 1000 stays. A row whose modifyTime is NULL fails the comparison in SQL and stays.
     */
    @Override
    public void setSeed(long seed) {
        __db.getDatabase().update("DELETE FROM ysl_user_info WHERE modifyTime < ?", seed);
    }

    @Override
    public void insert(UserRecord node) {
        // With INSERT OR REPLACE, SQLite deletes any existing row that clashes with the new one on
        // a unique constraint before inserting, so a repeat insert does not fail. Values bind by
        // position, so the argument list must keep the column list's order exactly.
        __db.getDatabase().insert("INSERT OR REPLACE INTO `ysl_user_info` (`uid`, `mobile`, `sex`, `age`, `nick`, `sign`, `avatar`, `birthday`, `fansNum`, `modifyTime`, `identity`, `school`, `focusNum`, `friend`, `lock`, `photos`, `listen`, `distance`, `perfect`, `songs`, `symbol`, `tag`, `avatarFrame`, `coverUrl`, `auditAvatar`, `zone`, `body`, `country`, `friendGoal`, `smoke`, `job`, `drink`, `bodybuilding`, `pet`, `defaultPath`, `path1`, `path2`, `path3`, `path4`, `path5`, `question`, `quesType`, `qid`, `content`, `duration`, `fcPath`, `height`, `cpUid`, `cpAvatar`, `cpNick`, `urlFront`, `sweetValue`, `cpLv`, `cpName`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                node.uid, node.mobile, node.sex, node.age, node.nick, node.sign, node.avatar, node.birthday, node.fansNum, node.modifyTime, node.identity, node.school, node.focusNum, node.friend, node.lock, node.photos, node.listen, node.distance, node.perfect, node.songs, node.symbol, node.tag, node.avatarFrame, node.coverUrl, node.auditAvatar, node.zone, node.body, node.country, node.friendGoal, node.smoke, node.job, node.drink, node.bodybuilding, node.pet, node.defaultPath, node.path1, node.path2, node.path3, node.path4, node.path5, node.question, node.quesType, node.qid, node.content, node.duration, node.fcPath, node.height, node.cpUid, node.cpAvatar, node.cpNick, node.urlFront, node.sweetValue, node.cpLv, node.cpName);
    }

    /**
     * Returns null when no row has this uid.
     */
    @Override
    public UserRecord get(int p) {
        Cursor c = __db.getDatabase().query("SELECT * FROM ysl_user_info WHERE uid = ? LIMIT 1", p);
        try {
            // An empty result leaves moveToFirst false, and no record is built.
            if (!c.moveToFirst()) {
                return null;
            }
            // The uid goes through the constructor; every other column is assigned field by field
            // below.
            UserRecord record = new UserRecord(c.getInt(c.getColumnIndexOrThrow("uid")));
                // getColumnIndexOrThrow throws when a column is absent, so a table lacking one of
                // these columns fails here instead of reading the wrong column.
                record.mobile = c.getString(c.getColumnIndexOrThrow("mobile"));
                record.sex = c.getString(c.getColumnIndexOrThrow("sex"));
                record.age = c.getString(c.getColumnIndexOrThrow("age"));
                record.nick = c.getString(c.getColumnIndexOrThrow("nick"));
                record.sign = c.getString(c.getColumnIndexOrThrow("sign"));
                record.avatar = c.getString(c.getColumnIndexOrThrow("avatar"));
                record.birthday = c.getString(c.getColumnIndexOrThrow("birthday"));
                record.fansNum = c.getString(c.getColumnIndexOrThrow("fansNum"));
                // modifyTime is read as a long, the same value setSeed compares against its
                // cutoff.
                record.modifyTime = c.getLong(c.getColumnIndexOrThrow("modifyTime"));
                record.identity = c.getString(c.getColumnIndexOrThrow("identity"));
                record.school = c.getString(c.getColumnIndexOrThrow("school"));
                record.focusNum = c.getString(c.getColumnIndexOrThrow("focusNum"));
                record.friend = c.getString(c.getColumnIndexOrThrow("friend"));
                // lock, symbol, quesType, qid, duration, cpUid, sweetValue and cpLv are read with
                // getInt; the other columns are read as strings.
                record.lock = c.getInt(c.getColumnIndexOrThrow("lock"));
                record.photos = c.getString(c.getColumnIndexOrThrow("photos"));
                record.listen = c.getString(c.getColumnIndexOrThrow("listen"));
                record.distance = c.getString(c.getColumnIndexOrThrow("distance"));
                record.perfect = c.getString(c.getColumnIndexOrThrow("perfect"));
                record.songs = c.getString(c.getColumnIndexOrThrow("songs"));
                record.symbol = c.getInt(c.getColumnIndexOrThrow("symbol"));
                record.tag = c.getString(c.getColumnIndexOrThrow("tag"));
                record.avatarFrame = c.getString(c.getColumnIndexOrThrow("avatarFrame"));
                record.coverUrl = c.getString(c.getColumnIndexOrThrow("coverUrl"));
                record.auditAvatar = c.getString(c.getColumnIndexOrThrow("auditAvatar"));
                record.zone = c.getString(c.getColumnIndexOrThrow("zone"));
                record.body = c.getString(c.getColumnIndexOrThrow("body"));
                record.country = c.getString(c.getColumnIndexOrThrow("country"));
                record.friendGoal = c.getString(c.getColumnIndexOrThrow("friendGoal"));
                record.smoke = c.getString(c.getColumnIndexOrThrow("smoke"));
                record.job = c.getString(c.getColumnIndexOrThrow("job"));
                record.drink = c.getString(c.getColumnIndexOrThrow("drink"));
                record.bodybuilding = c.getString(c.getColumnIndexOrThrow("bodybuilding"));
                record.pet = c.getString(c.getColumnIndexOrThrow("pet"));
                record.defaultPath = c.getString(c.getColumnIndexOrThrow("defaultPath"));
                record.path1 = c.getString(c.getColumnIndexOrThrow("path1"));
                record.path2 = c.getString(c.getColumnIndexOrThrow("path2"));
                record.path3 = c.getString(c.getColumnIndexOrThrow("path3"));
                record.path4 = c.getString(c.getColumnIndexOrThrow("path4"));
                record.path5 = c.getString(c.getColumnIndexOrThrow("path5"));
                record.question = c.getString(c.getColumnIndexOrThrow("question"));
                record.quesType = c.getInt(c.getColumnIndexOrThrow("quesType"));
                record.qid = c.getInt(c.getColumnIndexOrThrow("qid"));
                record.content = c.getString(c.getColumnIndexOrThrow("content"));
                record.duration = c.getInt(c.getColumnIndexOrThrow("duration"));
                record.fcPath = c.getString(c.getColumnIndexOrThrow("fcPath"));
                record.height = c.getString(c.getColumnIndexOrThrow("height"));
                record.cpUid = c.getInt(c.getColumnIndexOrThrow("cpUid"));
                record.cpAvatar = c.getString(c.getColumnIndexOrThrow("cpAvatar"));
                record.cpNick = c.getString(c.getColumnIndexOrThrow("cpNick"));
                record.urlFront = c.getString(c.getColumnIndexOrThrow("urlFront"));
                record.sweetValue = c.getInt(c.getColumnIndexOrThrow("sweetValue"));
                record.cpLv = c.getInt(c.getColumnIndexOrThrow("cpLv"));
                record.cpName = c.getString(c.getColumnIndexOrThrow("cpName"));
            return record;
        } finally {
            // Runs on every path, including the early null return and a throw from a column
            // lookup, so the cursor is always closed.
            c.close();
        }
    }

    @Override
    public int indexOfItem(UserRecord node) {
        // node.uid is bound last to fill the WHERE placeholder, after the SET values in column
        // order. A node whose uid has no row changes nothing, and unlike insert this never adds a
        // row.
        return __db.getDatabase().update("UPDATE `ysl_user_info` SET `mobile` = ?, `sex` = ?, `age` = ?, `nick` = ?, `sign` = ?, `avatar` = ?, `birthday` = ?, `fansNum` = ?, `modifyTime` = ?, `identity` = ?, `school` = ?, `focusNum` = ?, `friend` = ?, `lock` = ?, `photos` = ?, `listen` = ?, `distance` = ?, `perfect` = ?, `songs` = ?, `symbol` = ?, `tag` = ?, `avatarFrame` = ?, `coverUrl` = ?, `auditAvatar` = ?, `zone` = ?, `body` = ?, `country` = ?, `friendGoal` = ?, `smoke` = ?, `job` = ?, `drink` = ?, `bodybuilding` = ?, `pet` = ?, `defaultPath` = ?, `path1` = ?, `path2` = ?, `path3` = ?, `path4` = ?, `path5` = ?, `question` = ?, `quesType` = ?, `qid` = ?, `content` = ?, `duration` = ?, `fcPath` = ?, `height` = ?, `cpUid` = ?, `cpAvatar` = ?, `cpNick` = ?, `urlFront` = ?, `sweetValue` = ?, `cpLv` = ?, `cpName` = ? WHERE `uid` = ?",
                node.mobile, node.sex, node.age, node.nick, node.sign, node.avatar, node.birthday, node.fansNum, node.modifyTime, node.identity, node.school, node.focusNum, node.friend, node.lock, node.photos, node.listen, node.distance, node.perfect, node.songs, node.symbol, node.tag, node.avatarFrame, node.coverUrl, node.auditAvatar, node.zone, node.body, node.country, node.friendGoal, node.smoke, node.job, node.drink, node.bodybuilding, node.pet, node.defaultPath, node.path1, node.path2, node.path3, node.path4, node.path5, node.question, node.quesType, node.qid, node.content, node.duration, node.fcPath, node.height, node.cpUid, node.cpAvatar, node.cpNick, node.urlFront, node.sweetValue, node.cpLv, node.cpName, node.uid);
    }

    @Override
    public int sizeOf(int begin, int p) {
        // Arguments bind in SQL order, so p is the new lock and begin is the uid. sizeOf(42, 1)
        // runs SET lock = 1 WHERE uid = 42.
        return __db.getDatabase().update("UPDATE ysl_user_info SET lock = ? WHERE uid = ?", p, begin);
    }
}
