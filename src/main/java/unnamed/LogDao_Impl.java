/*
 * Removes log rows older than the given time. The time is bound to the query's placeholder, and
 * rows with exactly that time are kept.
 */
package unnamed;

public final class LogDao_Impl implements LogDao {
    public final BaseDatabase __db;

    public LogDao_Impl(BaseDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void deleteOlderThan(long time) {
        __db.getDatabase().update("DELETE FROM ysl_log WHERE time < ?", time);
    }
}
