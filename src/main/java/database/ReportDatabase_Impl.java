/*
 * Sets up the store that holds cached user profiles (ysl_user_info) and a time log (ysl_log).
 * createOpenHelper gives OpenHelperImpl a SchemaManager callback. That callback creates both
 * tables on a new file, keeps the handle and calls init when the file opens, and checks both
 * tables on disk against column maps built here. Four accessors each hand out one shared instance
 * of UserDao_Impl, BlockDao_Impl, LogDao_Impl or ItemStore_Impl. Each is created on first call
 * under the same lock on this database.
 */
package database;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AutoMigrationSpec;
import unnamed.BlockDao;
import unnamed.BlockDao_Impl;
import unnamed.DatabaseConfig;
import unnamed.ItemStore;
import unnamed.ItemStore_Impl;
import unnamed.LogDao;
import unnamed.LogDao_Impl;
import unnamed.Migration;
import unnamed.OpenHelper;
import unnamed.OpenHelperImpl;
import unnamed.SchemaManager;
import unnamed.SqlDatabase;
import unnamed.SyncHolder;
import unnamed.TableInfo;
import unnamed.UserDao;
import unnamed.UserDao_Impl;

public final class ReportDatabase_Impl extends ReportDatabase {
    /**
     * Each of the four DAO fields is written once, under the lock in its accessor. Because they
     * are volatile, a read outside the lock sees either null or a fully built object.
     */
    public volatile UserDao_Impl _userDao;
    public volatile BlockDao_Impl _blockDao;
    public volatile LogDao_Impl _logDao;
    public volatile ItemStore_Impl _settingDao;

    @Override
    public SyncHolder createInvalidationTracker() {
        // The change tracker covers the two tables created below, ysl_user_info and ysl_log. Both
        // maps are empty.
        return new SyncHolder(this, new HashMap<>(0), new HashMap<>(0), "ysl_user_info", "ysl_log");
    }

    @Override
    public OpenHelper createOpenHelper(DatabaseConfig config) {
        SchemaManager callback = new SchemaManager(config, new SchemaManager.Callback() {
            @Override
            public void createAllTables(SqlDatabase db) {
                // All ten INTEGER columns, uid among them, are NOT NULL, and all the TEXT columns
                // may be null. uid is the primary key without AUTOINCREMENT, unlike _id in
                // ysl_log. Any column change here must be mirrored in userColumns in
                // onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ysl_user_info` (`uid` INTEGER PRIMARY KEY NOT NULL, `mobile` TEXT, `sex` TEXT, `age` TEXT, `nick` TEXT, `sign` TEXT, `avatar` TEXT, `birthday` TEXT, `fansNum` TEXT, `modifyTime` INTEGER NOT NULL, `identity` TEXT, `school` TEXT, `focusNum` TEXT, `friend` TEXT, `lock` INTEGER NOT NULL, `photos` TEXT, `listen` TEXT, `distance` TEXT, `perfect` TEXT, `songs` TEXT, `symbol` INTEGER NOT NULL, `tag` TEXT, `avatarFrame` TEXT, `coverUrl` TEXT, `auditAvatar` TEXT, `zone` TEXT, `body` TEXT, `country` TEXT, `friendGoal` TEXT, `smoke` TEXT, `job` TEXT, `drink` TEXT, `bodybuilding` TEXT, `pet` TEXT, `defaultPath` TEXT, `path1` TEXT, `path2` TEXT, `path3` TEXT, `path4` TEXT, `path5` TEXT, `question` TEXT, `quesType` INTEGER NOT NULL, `qid` INTEGER NOT NULL, `content` TEXT, `duration` INTEGER NOT NULL, `fcPath` TEXT, `height` TEXT, `cpUid` INTEGER NOT NULL, `cpAvatar` TEXT, `cpNick` TEXT, `urlFront` TEXT, `sweetValue` INTEGER NOT NULL, `cpLv` INTEGER NOT NULL, `cpName` TEXT)");
                // Because _id uses AUTOINCREMENT, SQLite does not reuse the id of a deleted row.
                // The time column is required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ysl_log` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Each time the tables are created, this rewrites the row with id 42. That row
                // holds the identity string that is also passed twice to SchemaManager below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c5f5b003dd8fbf50d8c1c71cae22ead')");
            }

            @Override
            public void onCreate() {
            }

            @Override
            public void onOpen(SqlDatabase db) {
                // The handle goes into the inherited db field before init is given it.
                ReportDatabase_Impl.this.db = db;
                init(db);
            }

            @Override
            public void onPreMigrate(SqlDatabase db) {
            }

            @Override
            public void onPostMigrate() {
            }

            @Override
            public SchemaManager.ValidationResult onValidateSchema(SqlDatabase db) {
                // The map gets fifty-four entries, one for each column of the CREATE statement
                // above.
                HashMap<String, TableInfo.Column> userColumns = new HashMap<>(54);
                // The third argument is true for each NOT NULL column. The fourth is 1 only for
                // uid, the primary key, and 0 for every other column.
                userColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                userColumns.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
                userColumns.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, 1));
                userColumns.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, 1));
                userColumns.put("nick", new TableInfo.Column("nick", "TEXT", false, 0, null, 1));
                userColumns.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, 1));
                userColumns.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                userColumns.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
                userColumns.put("fansNum", new TableInfo.Column("fansNum", "TEXT", false, 0, null, 1));
                userColumns.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, 1));
                userColumns.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, 1));
                userColumns.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, 1));
                userColumns.put("focusNum", new TableInfo.Column("focusNum", "TEXT", false, 0, null, 1));
                userColumns.put("friend", new TableInfo.Column("friend", "TEXT", false, 0, null, 1));
                userColumns.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0, null, 1));
                userColumns.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, 1));
                userColumns.put("listen", new TableInfo.Column("listen", "TEXT", false, 0, null, 1));
                userColumns.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, 1));
                userColumns.put("perfect", new TableInfo.Column("perfect", "TEXT", false, 0, null, 1));
                userColumns.put("songs", new TableInfo.Column("songs", "TEXT", false, 0, null, 1));
                userColumns.put("symbol", new TableInfo.Column("symbol", "INTEGER", true, 0, null, 1));
                userColumns.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                userColumns.put("avatarFrame", new TableInfo.Column("avatarFrame", "TEXT", false, 0, null, 1));
                userColumns.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
                userColumns.put("auditAvatar", new TableInfo.Column("auditAvatar", "TEXT", false, 0, null, 1));
                userColumns.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, null, 1));
                userColumns.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                userColumns.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                userColumns.put("friendGoal", new TableInfo.Column("friendGoal", "TEXT", false, 0, null, 1));
                userColumns.put("smoke", new TableInfo.Column("smoke", "TEXT", false, 0, null, 1));
                userColumns.put("job", new TableInfo.Column("job", "TEXT", false, 0, null, 1));
                userColumns.put("drink", new TableInfo.Column("drink", "TEXT", false, 0, null, 1));
                userColumns.put("bodybuilding", new TableInfo.Column("bodybuilding", "TEXT", false, 0, null, 1));
                userColumns.put("pet", new TableInfo.Column("pet", "TEXT", false, 0, null, 1));
                userColumns.put("defaultPath", new TableInfo.Column("defaultPath", "TEXT", false, 0, null, 1));
                userColumns.put("path1", new TableInfo.Column("path1", "TEXT", false, 0, null, 1));
                userColumns.put("path2", new TableInfo.Column("path2", "TEXT", false, 0, null, 1));
                userColumns.put("path3", new TableInfo.Column("path3", "TEXT", false, 0, null, 1));
                userColumns.put("path4", new TableInfo.Column("path4", "TEXT", false, 0, null, 1));
                userColumns.put("path5", new TableInfo.Column("path5", "TEXT", false, 0, null, 1));
                userColumns.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, 1));
                userColumns.put("quesType", new TableInfo.Column("quesType", "INTEGER", true, 0, null, 1));
                userColumns.put("qid", new TableInfo.Column("qid", "INTEGER", true, 0, null, 1));
                userColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                userColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                userColumns.put("fcPath", new TableInfo.Column("fcPath", "TEXT", false, 0, null, 1));
                userColumns.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, 1));
                // The cp columns follow the same rule: cpUid, sweetValue and cpLv are not-null
                // INTEGERs, and cpAvatar, cpNick and cpName are nullable TEXT.
                userColumns.put("cpUid", new TableInfo.Column("cpUid", "INTEGER", true, 0, null, 1));
                userColumns.put("cpAvatar", new TableInfo.Column("cpAvatar", "TEXT", false, 0, null, 1));
                userColumns.put("cpNick", new TableInfo.Column("cpNick", "TEXT", false, 0, null, 1));
                userColumns.put("urlFront", new TableInfo.Column("urlFront", "TEXT", false, 0, null, 1));
                userColumns.put("sweetValue", new TableInfo.Column("sweetValue", "INTEGER", true, 0, null, 1));
                userColumns.put("cpLv", new TableInfo.Column("cpLv", "INTEGER", true, 0, null, 1));
                userColumns.put("cpName", new TableInfo.Column("cpName", "TEXT", false, 0, null, 1));
                TableInfo userInfo = new TableInfo("ysl_user_info", userColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo userExisting = TableInfo.read(db, "ysl_user_info");
                // A mismatch returns at once with both descriptions, so ysl_log is not checked at
                // all. For example, a file whose nick column was NOT NULL fails here before the
                // log table is read.
                if (!userInfo.equals(userExisting)) {
                    return new SchemaManager.ValidationResult(false, "ysl_user_info.\n Expected:\n" + userInfo + "\n Found:\n" + userExisting);
                }
                // There are two columns: _id, the sole primary key with position 1, and the
                // not-null time.
                HashMap<String, TableInfo.Column> logColumns = new HashMap<>(2);
                logColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                logColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                TableInfo logInfo = new TableInfo("ysl_log", logColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo logExisting = TableInfo.read(db, "ysl_log");
                if (!logInfo.equals(logExisting)) {
                    return new SchemaManager.ValidationResult(false, "ysl_log.\n Expected:\n" + logInfo + "\n Found:\n" + logExisting);
                }
                // This is reached only when both tables matched their expected descriptions.
                return new SchemaManager.ValidationResult(true, null);
            }
        }, "2c5f5b003dd8fbf50d8c1c71cae22ead", "2c5f5b003dd8fbf50d8c1c71cae22ead");
        Context context = config.context;
        // This check runs after the callback is built. A missing context throws instead of
        // producing a helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new OpenHelperImpl(context, config.name, callback, false);
    }

    @Override
    public List<Migration> getMigrations() {
        // This list supplies no migrations.
        return Collections.emptyList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getAutoMigrationSpecs() {
        // Each call returns a new empty set, so there are no auto-migration specs.
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredDependencies() {
        // Each of the four DAO types is listed with an empty list of further types.
        Map<Class<?>, List<Class<?>>> dependencies = new HashMap<>();
        dependencies.put(UserDao.class, Collections.emptyList());
        dependencies.put(BlockDao.class, Collections.emptyList());
        dependencies.put(LogDao.class, Collections.emptyList());
        dependencies.put(ItemStore.class, Collections.emptyList());
        return dependencies;
    }

    @Override
    public UserDao userDao() {
        // This is double-checked creation. The first test skips the lock once the DAO exists. The
        // second test runs under the lock on this database and stops two threads that both saw
        // null from each building one.
        if (_userDao == null) {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
            }
        }
        return _userDao;
    }

    @Override
    public BlockDao blockDao() {
        // Same pattern as userDao, and it shares the same lock on this database.
        if (_blockDao == null) {
            synchronized (this) {
                if (_blockDao == null) {
                    _blockDao = new BlockDao_Impl(this);
                }
            }
        }
        return _blockDao;
    }

    @Override
    public LogDao logDao() {
        // Same pattern, under the same shared lock.
        if (_logDao == null) {
            synchronized (this) {
                if (_logDao == null) {
                    _logDao = new LogDao_Impl(this);
                }
            }
        }
        return _logDao;
    }

    @Override
    public ItemStore settingDao() {
        // Returns an ItemStore_Impl, built the same way under the shared lock.
        if (_settingDao == null) {
            synchronized (this) {
                if (_settingDao == null) {
                    _settingDao = new ItemStore_Impl(this);
                }
            }
        }
        return _settingDao;
    }
}
