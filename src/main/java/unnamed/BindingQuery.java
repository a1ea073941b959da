/*
 * Runs one shared prepared statement per call. It takes the statement from SharedStatement, lets
 * the subclass's bindArgs fill its parameters from the given object, runs it as an update/delete
 * or an insert, and then releases it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public abstract class BindingQuery extends SharedStatement {
    public abstract void bindArgs(SQLiteStatement statement, Object obj);

    public BindingQuery(BaseDatabase database) {
        super(database);
    }

    public final int queryInt(Object obj) {
        // The release sits in finally, so the statement goes back to SharedStatement even when
        // binding or execution throws.
        SQLiteStatement acquireStats = acquire();
        try {
            bindArgs(acquireStats, obj);
            return acquireStats.executeUpdateDelete();
        } finally {
            releaseStats(acquireStats);
        }
    }

    public final long insertAndReturnId(Object obj) {
        SQLiteStatement acquireStats = acquire();
        try {
            bindArgs(acquireStats, obj);
            // executeInsert returns the new row ID, or -1 when the insert fails.
            return acquireStats.executeInsert();
        } finally {
            releaseStats(acquireStats);
        }
    }
}
