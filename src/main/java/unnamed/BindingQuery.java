package unnamed;

/**
 * Subclasses bind arguments onto a pooled statement. The finally blocks release the statement even
 * when binding or the query throws.
 */
public abstract class BindingQuery extends QueryBase {
    public abstract void bindArgs(SqlStatement statement, Object obj);

    public BindingQuery(DatabaseHandle database) {
        super(database);
    }

    public final int queryInt(Object obj) {
        SqlStatement acquireStats = acquireStats();
        try {
            bindArgs(acquireStats, obj);
            return acquireStats.getCount();
        } finally {
            releaseStats(acquireStats);
        }
    }

    public final long queryLong(Object obj) {
        SqlStatement acquireStats = acquireStats();
        try {
            bindArgs(acquireStats, obj);
            return acquireStats.getTimestamp();
        } finally {
            releaseStats(acquireStats);
        }
    }
}
