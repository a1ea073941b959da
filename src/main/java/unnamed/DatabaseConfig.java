/*
 * Immutable set of database-opening settings, filled once by the constructor and read through
 * public final fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Configuration class for a database.
 */
public final class DatabaseConfig {
    public final OpenHelper.Factory factory;
    public final Context context;
    public final String name;

    public final BaseDatabase.Callback callback;

    /**
     * The constructor always sets this to Collections.emptyList(), an immutable list, so callers
     * cannot add migrations through it.
     */
    public final List<Migration> migrations;

    public final boolean useCache;

    /**
     * Stored exactly as passed; the constructor applies no range check.
     */
    public final int maxConnections;

    public final Executor queryExecutor;
    /**
     * Set to false by the only constructor and never changed afterward, because the field is
     * final.
     */
    public final boolean closed;

    /**
     * Like migrations, this starts as the immutable empty list, so adding to it throws
     * UnsupportedOperationException.
     */
    public final List<Object> callbacks;

    /**
     * Creates a database configuration with the given values.
     */
    @SuppressLint("LambdaLast")
    public DatabaseConfig(Context context,
                          String name, OpenHelper.Factory factory,
                          BaseDatabase.Callback callback,
                          boolean useCache, int maxConnections,
                          Executor queryExecutor, Executor transactionExecutor) {
        this.factory = factory;
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useCache = useCache;
        this.maxConnections = maxConnections;
        this.queryExecutor = queryExecutor;
        closed = false;
        callbacks = Collections.emptyList();
        migrations = Collections.emptyList();
    }
}
