/*
 * Sets up the media_record store. A SchemaManager callback creates the table on a new file, keeps
 * the handle and calls init when the file opens, and compares the table on disk with a column map
 * built here. createOpenHelper wires that callback into an OpenHelperImpl, and recordDao hands out
 * one shared RecordDao_Impl that it creates on its first call.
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
import unnamed.DatabaseConfig;
import unnamed.Migration;
import unnamed.OpenHelper;
import unnamed.OpenHelperImpl;
import unnamed.RecordDao;
import unnamed.RecordDao_Impl;
import unnamed.SchemaManager;
import unnamed.SqlDatabase;
import unnamed.SyncHolder;
import unnamed.TableInfo;

public final class RecordDatabase_Impl extends RecordDatabase {
    /**
     * Set once, under the lock in recordDao. Because it is volatile, a thread that reads it
     * outside the lock sees either null or the fully built DAO.
     */
    public volatile RecordDao_Impl _recordDao;

    @Override
    public SyncHolder createInvalidationTracker() {
        // Only media_record is tracked, and both maps are empty.
        return new SyncHolder(this, new HashMap<>(0), new HashMap<>(0), "media_record");
    }

    @Override
    public OpenHelper createOpenHelper(DatabaseConfig config) {
        SchemaManager callback = new SchemaManager(config, new SchemaManager.Callback() {
            @Override
            public void createAllTables(SqlDatabase db) {
                // The NOT NULL columns here, and group_id as the sole primary key, must match the
                // map in onValidateSchema. If one is changed without the other, an existing file
                // fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_record` (`group_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `count` INTEGER NOT NULL, `status` INTEGER NOT NULL, `position` INTEGER NOT NULL, `online_id` INTEGER NOT NULL, `extra` TEXT, `name` TEXT, `duration` INTEGER NOT NULL, `tag` TEXT, `file_name` TEXT, `sort` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Each time the tables are created, this rewrites the row with id 42. That row
                // holds the same identity string that is passed twice to SchemaManager below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '142406eac50b500bd7adda0bd47ea807')");
            }

            @Override
            public void onCreate() {
            }

            @Override
            public void onOpen(SqlDatabase db) {
                // The handle is stored in the inherited db field before it is handed to init.
                RecordDatabase_Impl.this.db = db;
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
                HashMap<String, TableInfo.Column> columns = new HashMap<>(16);
                // The flag is true for each NOT NULL column. The next value is 1 only here, for
                // the primary key, and 0 for the other fifteen columns.
                columns.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, 1));
                columns.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                columns.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                columns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                columns.put("online_id", new TableInfo.Column("online_id", "INTEGER", true, 0, null, 1));
                columns.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                columns.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                columns.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                columns.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
                columns.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                columns.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                TableInfo info = new TableInfo("media_record", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "media_record");
                // A mismatch fails and puts both descriptions in the message. For example, a file
                // whose extra column was NOT NULL would fail here.
                if (!info.equals(existing)) {
                    return new SchemaManager.ValidationResult(false, "media_record.\n Expected:\n" + info + "\n Found:\n" + existing);
                }
                return new SchemaManager.ValidationResult(true, null);
            }
        }, "142406eac50b500bd7adda0bd47ea807", "142406eac50b500bd7adda0bd47ea807");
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
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredDependencies() {
        Map<Class<?>, List<Class<?>>> dependencies = new HashMap<>();
        dependencies.put(RecordDao.class, Collections.emptyList());
        return dependencies;
    }

    @Override
    public RecordDao recordDao() {
        // The first test skips the lock once the DAO exists. The second test runs under this
        // database's lock and keeps two threads that both saw null from building two instances.
        if (_recordDao == null) {
            synchronized (this) {
                if (_recordDao == null) {
                    _recordDao = new RecordDao_Impl(this);
                }
            }
        }
        return _recordDao;
    }
}
