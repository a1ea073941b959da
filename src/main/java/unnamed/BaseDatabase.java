/*
 * Base of a reflectively created database: Builder.create loads the class named after the given
 * one plus _Impl, and init(DatabaseConfig) then stores the callbacks and main-thread flag and
 * makes the open helper. compileStatement, query and the three transaction calls all go through
 * getDatabase, which checks the thread before asking the open helper.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A database of the program: its generated subclass names the tables and DAOs; the file is opened
 * on first use.
 */
public abstract class BaseDatabase {
    public volatile SqlDatabase db;
    public List<Object> callbacks;
    public OpenHelper openHelper;
    public boolean allowMainThread;
    public final SyncHolder syncHolder;

    public BaseDatabase() {
        // Called from the constructor, so a subclass's override runs before that subclass's own
        // field initialisers.
        syncHolder = createInvalidationTracker();
    }

    public abstract SyncHolder createInvalidationTracker();

    public abstract OpenHelper createOpenHelper(DatabaseConfig config);

    public abstract List<Migration> getMigrations();

    public abstract Set<Class<? extends AutoMigrationSpec>> getAutoMigrationSpecs();

    public abstract Map<Class<?>, List<Class<?>>> getRequiredDependencies();

    public void init(DatabaseConfig config) {
        callbacks = config.callbacks;
        allowMainThread = config.useCache;
        openHelper = createOpenHelper(config);
    }

    public void init(SqlDatabase db) {
        this.db = db;
    }

    public boolean isOpen() {
        // The volatile field is read once so the null check and isOpen see the same instance.
        SqlDatabase database = db;
        return database != null && database.isOpen();
    }

    public void assertNotMainThread() {
        // Unless allowMainThread was set by init, any call from the main looper's thread throws.
        if (!allowMainThread && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public SqlDatabase getDatabase() {
        assertNotMainThread();
        return openHelper.getDatabase();
    }

    public SQLiteStatement compileStatement(String sql) {
        return getDatabase().database.compileStatement(sql);
    }

    public Cursor query(PooledQuery query) {
        return getDatabase().query(query.sql, query.args);
    }

    /**
     * Pair with setTransactionSuccessful and then endTransaction on the same thread;
     * endTransaction commits only if setTransactionSuccessful came between, otherwise it rolls
     * back.
     */
    public void beginTransaction() {
        getDatabase().database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().database.setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().database.endTransaction();
    }

    public interface Callback {
    }

    public static final class Builder<T extends BaseDatabase> {
        public final Context context;
        public final Class<T> klass;
        public final String name;
        public boolean allowMainThread;

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public T create() {
            T database;
            try {
                // For a class app.Db this loads app.Db_Impl; getName keeps a $ for nested classes,
                // and the class needs a public no-argument constructor.
                database = (T) Class.forName(klass.getName() + "_Impl").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName(), e);
            }
            database.init(new DatabaseConfig(context, name, null, null, allowMainThread, 0, null, null));
            return database;
        }
    }
}
