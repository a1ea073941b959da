/*
 * Implements the chat database's schema setup, schema checks and DAO creation. createOpenHelper
 * builds a SchemaManager whose callback creates four ysl_ tables plus a master table holding an
 * identity hash, checks each table's columns against the open file, and drops FTS sync triggers
 * before migrating. That manager is then wrapped in an OpenHelperImpl. createInvalidationTracker
 * lists the same four tables for change observation, so a new table must be added both in the
 * CREATE statements and in that list. Each DAO accessor creates its implementation at most once
 * per instance and caches it in a volatile field. No migrations or auto-migration specs are
 * supplied.
 */
package database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.ReadTracker;

import unnamed.AutoMigrationSpec;
import unnamed.DatabaseConfig;
import unnamed.Migration;
import unnamed.NoticeDao;
import unnamed.NoticeDao_Impl;
import unnamed.OpenHelper;
import unnamed.OpenHelperImpl;
import unnamed.RecentKroomDao;
import unnamed.RoomDao;
import unnamed.RoomDao_Impl;
import unnamed.SchemaManager;
import unnamed.SchemaUtil;
import unnamed.SessionDao;
import unnamed.SessionDao_Impl;
import unnamed.SqlDatabase;
import unnamed.SyncHolder;
import unnamed.TableInfo;
import unnamed.LocalSongDao;
import unnamed.LocalSongDaoImpl;

public final class ChatDatabase_Impl extends ChatDatabase {
    /**
     * DAO caches filled on first use. They are volatile so that a thread which sees a non-null
     * value in the unlocked check also sees a fully built DAO.
     */
    public volatile NoticeDao_Impl _noticeDao;
    public volatile SessionDao_Impl _sessionDao;
    public volatile RoomDao_Impl _roomDao;
    public volatile LocalSongDaoImpl _trackDao;

    @Override
    public SyncHolder createInvalidationTracker() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both maps start empty and get no entries before they are passed to SyncHolder along with
        // this database and the four observed table names.
        HashMap tableMap = new HashMap<>(0);
        HashMap viewMap = new HashMap<>(0);
        // These table names are the ones observed for invalidation; a new table must be
        // added here to trigger observers.
        return new SyncHolder(this, tableMap, viewMap, "ysl_notice","ysl_session","ysl_recent_kroom","ysl_bgm_local");
    }

    @Override
    public OpenHelper createOpenHelper(DatabaseConfig config) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The anonymous callback holds every step that depends on this schema. The first hash
        // string passed after it matches the one written into room_master_table below.
        final SchemaManager _openCallback = new SchemaManager(config, new SchemaManager.Callback() {
            @Override
            public void createAllTables(SqlDatabase _db) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Each column's type and NOT NULL flag here must match its TableInfo entry in
                // onValidateSchema, or even a freshly created file would fail validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ysl_notice` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_id` TEXT, `from_uid` INTEGER NOT NULL, `to_uid` INTEGER NOT NULL, `heartbeat_type` INTEGER NOT NULL, `comment_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `read` INTEGER NOT NULL, `sc_usid` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `to_sc_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `avatar` TEXT, `nike` TEXT, `content_first` TEXT, `content_second` TEXT, `gid` INTEGER NOT NULL, `num` INTEGER NOT NULL, `charm` INTEGER NOT NULL, `gift_name` TEXT, `window_type` INTEGER NOT NULL, `window_content` TEXT, `is_follow` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ysl_session` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `distance` REAL NOT NULL, `unread_count` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `in_room` INTEGER NOT NULL, `online` INTEGER NOT NULL, `zone` TEXT, `body` TEXT, `timestamp` INTEGER NOT NULL, `nick` TEXT, `avatar` TEXT, `courting` INTEGER NOT NULL, `ring_id` INTEGER NOT NULL, `ring_url` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ysl_recent_kroom` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rid` INTEGER NOT NULL, `pic_url` TEXT, `rname` TEXT, `intro` TEXT, `type` INTEGER NOT NULL, `room_type` INTEGER NOT NULL, `passwd` TEXT, `bulletin` TEXT, `owner` INTEGER NOT NULL, `total` INTEGER NOT NULL, `users` INTEGER NOT NULL, `needPasswd` TEXT, `timestamp` INTEGER NOT NULL, `little_game_type` INTEGER NOT NULL, `room_country` TEXT, `talk_topic` TEXT, `hotValue` INTEGER NOT NULL, `charmLv` INTEGER NOT NULL, `wealthLv` INTEGER NOT NULL, `nobleLv` INTEGER NOT NULL, `medal` TEXT)");
                // Unlike the other three tables, _id here has no AUTOINCREMENT, so it is a plain
                // INTEGER PRIMARY KEY.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ysl_bgm_local` (`_id` INTEGER PRIMARY KEY NOT NULL, `path` TEXT, `title` TEXT, `artist` TEXT, `duration` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, overwriting any hash stored
                // there earlier instead of failing on the duplicate key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac53052e6ec35c8d8d3cce51984b23d8')");
            }

            @Override
            public void onCreate() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // callbacks is inherited and may be null, so the loop runs only when a list is
                // present.
                if (callbacks != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        callbacks.get(_i);
                    }
                }
            }

            @Override
            public void onOpen(SqlDatabase _db) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Keeps the opened connection in the inherited db field before init(_db) runs and
                // before any callbacks are walked.
                db = _db;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                init(_db);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (callbacks != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        callbacks.get(_i);
                    }
                }
            }

            @Override
            public void onPostMigrate() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public void onPreMigrate(SqlDatabase _db) {
                // Removes FTS sync triggers from the connection before a migration starts.
                // onPostMigrate adds no further step afterwards.
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                SchemaUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public SchemaManager.ValidationResult onValidateSchema(SqlDatabase _db) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The map is sized to its column count: 23 here, then 16 for ysl_session, 22 for
                // ysl_recent_kroom and 6 for ysl_bgm_local.
                final HashMap<String, TableInfo.Column> _columnsysl_notice = new HashMap<String, TableInfo.Column>(23);
                // _id is the only column with a fourth argument of 1, matching its PRIMARY KEY.
                // The third argument is true exactly for the NOT NULL columns, such as from_uid,
                // and false for the nullable TEXT ones, such as msg_id.
                _columnsysl_notice.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsysl_notice.put("msg_id", new TableInfo.Column("msg_id", "TEXT", false, 0, null, 1));
                _columnsysl_notice.put("from_uid", new TableInfo.Column("from_uid", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("to_uid", new TableInfo.Column("to_uid", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("heartbeat_type", new TableInfo.Column("heartbeat_type", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("comment_type", new TableInfo.Column("comment_type", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("sc_usid", new TableInfo.Column("sc_usid", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("to_sc_id", new TableInfo.Column("to_sc_id", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsysl_notice.put("nike", new TableInfo.Column("nike", "TEXT", false, 0, null, 1));
                _columnsysl_notice.put("content_first", new TableInfo.Column("content_first", "TEXT", false, 0, null, 1));
                _columnsysl_notice.put("content_second", new TableInfo.Column("content_second", "TEXT", false, 0, null, 1));
                _columnsysl_notice.put("gid", new TableInfo.Column("gid", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("charm", new TableInfo.Column("charm", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("gift_name", new TableInfo.Column("gift_name", "TEXT", false, 0, null, 1));
                _columnsysl_notice.put("window_type", new TableInfo.Column("window_type", "INTEGER", true, 0, null, 1));
                _columnsysl_notice.put("window_content", new TableInfo.Column("window_content", "TEXT", false, 0, null, 1));
                _columnsysl_notice.put("is_follow", new TableInfo.Column("is_follow", "INTEGER", true, 0, null, 1));
                // Both sets stay empty, matching a CREATE statement that declares no foreign keys
                // and no indices.
                final HashSet _foreignKeysysl_notice = new HashSet<>(0);
                final HashSet _indicesysl_notice = new HashSet<>(0);
                final TableInfo _infoysl_notice = new TableInfo("ysl_notice", _columnsysl_notice, _foreignKeysysl_notice, _indicesysl_notice);
                final TableInfo _existingysl_notice = TableInfo.read(_db, "ysl_notice");
                // For example, if the found table lacks is_follow, its TableInfo differs from the
                // expected 23-column one and this branch returns the failure.
                if (!_infoysl_notice.equals(_existingysl_notice)) {
                    return new SchemaManager.ValidationResult(false, "ysl_notice(pvb.BPJ).\n"
                            + " Expected:\n" + _infoysl_notice + "\n"
                            + " Found:\n" + _existingysl_notice);
                }
                final HashMap<String, TableInfo.Column> _columnsysl_session = new HashMap<String, TableInfo.Column>(16);
                _columnsysl_session.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsysl_session.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsysl_session.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
                // distance is the only REAL column in all four tables, so its type string here
                // must stay REAL to match ysl_session's CREATE statement.
                _columnsysl_session.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
                _columnsysl_session.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0, null, 1));
                _columnsysl_session.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                _columnsysl_session.put("in_room", new TableInfo.Column("in_room", "INTEGER", true, 0, null, 1));
                _columnsysl_session.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, 1));
                _columnsysl_session.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, null, 1));
                _columnsysl_session.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                _columnsysl_session.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsysl_session.put("nick", new TableInfo.Column("nick", "TEXT", false, 0, null, 1));
                _columnsysl_session.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsysl_session.put("courting", new TableInfo.Column("courting", "INTEGER", true, 0, null, 1));
                _columnsysl_session.put("ring_id", new TableInfo.Column("ring_id", "INTEGER", true, 0, null, 1));
                _columnsysl_session.put("ring_url", new TableInfo.Column("ring_url", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysysl_session = new HashSet<>(0);
                final HashSet _indicesysl_session = new HashSet<>(0);
                final TableInfo _infoysl_session = new TableInfo("ysl_session", _columnsysl_session, _foreignKeysysl_session, _indicesysl_session);
                final TableInfo _existingysl_session = TableInfo.read(_db, "ysl_session");
                // A mismatch on ysl_session is reported only if ysl_notice has already matched.
                if (!_infoysl_session.equals(_existingysl_session)) {
                    return new SchemaManager.ValidationResult(false, "ysl_session(pvb.BPI).\n"
                            + " Expected:\n" + _infoysl_session + "\n"
                            + " Found:\n" + _existingysl_session);
                }
                final HashMap<String, TableInfo.Column> _columnsysl_recent_kroom = new HashMap<String, TableInfo.Column>(22);
                _columnsysl_recent_kroom.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsysl_recent_kroom.put("rid", new TableInfo.Column("rid", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("pic_url", new TableInfo.Column("pic_url", "TEXT", false, 0, null, 1));
                _columnsysl_recent_kroom.put("rname", new TableInfo.Column("rname", "TEXT", false, 0, null, 1));
                _columnsysl_recent_kroom.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, 1));
                _columnsysl_recent_kroom.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("room_type", new TableInfo.Column("room_type", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("passwd", new TableInfo.Column("passwd", "TEXT", false, 0, null, 1));
                _columnsysl_recent_kroom.put("bulletin", new TableInfo.Column("bulletin", "TEXT", false, 0, null, 1));
                _columnsysl_recent_kroom.put("owner", new TableInfo.Column("owner", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("users", new TableInfo.Column("users", "INTEGER", true, 0, null, 1));
                // needPasswd is TEXT and nullable here, unlike the INTEGER NOT NULL flag-like
                // columns around it, matching the CREATE statement.
                _columnsysl_recent_kroom.put("needPasswd", new TableInfo.Column("needPasswd", "TEXT", false, 0, null, 1));
                _columnsysl_recent_kroom.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("little_game_type", new TableInfo.Column("little_game_type", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("room_country", new TableInfo.Column("room_country", "TEXT", false, 0, null, 1));
                _columnsysl_recent_kroom.put("talk_topic", new TableInfo.Column("talk_topic", "TEXT", false, 0, null, 1));
                _columnsysl_recent_kroom.put("hotValue", new TableInfo.Column("hotValue", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("charmLv", new TableInfo.Column("charmLv", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("wealthLv", new TableInfo.Column("wealthLv", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("nobleLv", new TableInfo.Column("nobleLv", "INTEGER", true, 0, null, 1));
                _columnsysl_recent_kroom.put("medal", new TableInfo.Column("medal", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysysl_recent_kroom = new HashSet<>(0);
                final HashSet _indicesysl_recent_kroom = new HashSet<>(0);
                final TableInfo _infoysl_recent_kroom = new TableInfo("ysl_recent_kroom", _columnsysl_recent_kroom, _foreignKeysysl_recent_kroom, _indicesysl_recent_kroom);
                final TableInfo _existingysl_recent_kroom = TableInfo.read(_db, "ysl_recent_kroom");
                // ysl_recent_kroom is checked only after the first two tables match.
                if (!_infoysl_recent_kroom.equals(_existingysl_recent_kroom)) {
                    return new SchemaManager.ValidationResult(false, "ysl_recent_kroom(pvb.BPM).\n"
                            + " Expected:\n" + _infoysl_recent_kroom + "\n"
                            + " Found:\n" + _existingysl_recent_kroom);
                }
                final HashMap<String, TableInfo.Column> _columnsysl_bgm_local = new HashMap<String, TableInfo.Column>(6);
                _columnsysl_bgm_local.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsysl_bgm_local.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsysl_bgm_local.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsysl_bgm_local.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
                _columnsysl_bgm_local.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsysl_bgm_local.put("date_modified", new TableInfo.Column("date_modified", "INTEGER", true, 0, null, 1));
                // The foreign-key and index sets are built inline here, but they are just as empty
                // as for the other tables.
                final TableInfo _infoysl_bgm_local = new TableInfo("ysl_bgm_local", _columnsysl_bgm_local, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingysl_bgm_local = TableInfo.read(_db, "ysl_bgm_local");
                // ysl_bgm_local is the last check, and its message names unnamed.TrackRecord after
                // the table name.
                if (!_infoysl_bgm_local.equals(_existingysl_bgm_local)) {
                    return new SchemaManager.ValidationResult(false, "ysl_bgm_local(unnamed.TrackRecord).\n"
                            + " Expected:\n" + _infoysl_bgm_local + "\n"
                            + " Found:\n" + _existingysl_bgm_local);
                }
                // Reached only when all four tables match.
                return new SchemaManager.ValidationResult(true, null);
            }
        }, "ac53052e6ec35c8d8d3cce51984b23d8", "d943a908a8aba1cefc5aeca3fbe79367");
        final Context context = config.context;
        // The context is checked only after the SchemaManager has been built, but still before
        // OpenHelperImpl is constructed.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new OpenHelperImpl(context, config.name, _openCallback, false);
    }

    @Override
    public List<Migration> getMigrations() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return Arrays.asList(new Migration[]{});
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getAutoMigrationSpecs() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredDependencies() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final Map<Class<?>, List<Class<?>>> _dependenciesMap = new HashMap<>();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        _dependenciesMap.put(NoticeDao.class, Collections.emptyList());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        _dependenciesMap.put(SessionDao.class, Collections.emptyList());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        _dependenciesMap.put(RoomDao.class, Collections.emptyList());
        _dependenciesMap.put(LocalSongDao.class, Collections.emptyList());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        _dependenciesMap.put(RecentKroomDao.class, Collections.emptyList());
        return _dependenciesMap;
    }

    @Override
    public NoticeDao noticeDao() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (_noticeDao != null) {
            return _noticeDao;
        } else {
            synchronized(this) {
                if(_noticeDao == null) {
                    _noticeDao = new NoticeDao_Impl(this);
                }
                return _noticeDao;
            }
        }
    }

    @Override
    public RoomDao roomDao() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (_roomDao != null) {
            return _roomDao;
        } else {
            synchronized(this) {
                if(_roomDao == null) {
                    _roomDao = new RoomDao_Impl(this);
                }
                return _roomDao;
            }
        }
    }

    @Override
    public SessionDao sessionDao() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (_sessionDao != null) {
            return _sessionDao;
        } else {
            synchronized(this) {
                if(_sessionDao == null) {
                    _sessionDao = new SessionDao_Impl(this);
                }
                return _sessionDao;
            }
        }
    }

    @Override
    public LocalSongDao trackDao() {
        if (_trackDao != null) {
            return _trackDao;
        } else {
            synchronized(this) {
                if(_trackDao == null) {
                    _trackDao = new LocalSongDaoImpl(this);
                }
                return _trackDao;
            }
        }
    }
}
