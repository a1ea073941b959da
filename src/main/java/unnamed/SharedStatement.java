/*
 * Lends out one cached SQLite statement per subclass query. acquire compiles it on first use and
 * sets the AtomicBoolean to mark it taken until release clears the flag. A caller that arrives
 * while it is taken gets a freshly compiled statement instead, and release closes that one rather
 * than keeping it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A DAO statement compiled once and reused; a caller that finds it in use gets its own copy.
 */
public abstract class SharedStatement {
    public final BaseDatabase database;
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public volatile SQLiteStatement statement;

    public SharedStatement(BaseDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SQLiteStatement acquire() {
        database.assertNotMainThread();
        // compareAndSet lets only one caller at a time claim the cached statement; the others
        // compile a throwaway copy.
        if (!lock.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(SQLiteStatement stmt) {
        // An identity check decides: the cached statement is only unlocked for reuse, and any copy
        // is closed.
        if (stmt == statement) {
            lock.set(false);
        } else {
            stmt.close();
        }
    }
    public void releaseStats(SQLiteStatement stmt) { release(stmt); }
}
