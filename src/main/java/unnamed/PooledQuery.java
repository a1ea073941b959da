/*
 * acquire reuses a pooled query when one is free, otherwise makes one, and gives it the SQL and a
 * new argument array; release clears both and keeps the query in a pool capped at 15.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A read query's SQL and bound arguments; released queries are kept for the next acquire.
 */
public final class PooledQuery {
    public static final ArrayDeque<PooledQuery> pool = new ArrayDeque<>();
    public String sql;
    public Object[] args;

    public static PooledQuery acquire(int argCount, String sql) {
        PooledQuery query;
        synchronized (pool) {
            query = pool.poll();
        }
        if (query == null) {
            query = new PooledQuery();
        }
        query.sql = sql;
        query.args = new Object[argCount];
        return query;
    }

    public void release() {
        sql = null;
        args = null;
        synchronized (pool) {
            // With 15 already kept, a released query is not added and is left to the garbage
            // collector.
            if (pool.size() < 15) {
                pool.add(this);
            }
        }
    }
}
