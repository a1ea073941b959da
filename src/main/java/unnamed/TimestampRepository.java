/*
 * Stores a lastUpdated timestamp in the report database. Each update binds the value to a shared
 * prepared statement, runs it inside a transaction, and then always ends the transaction and hands
 * the statement back.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import database.ReportDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.ReadTracker;

/**
 * Implementation of {@link TimestampStore} use to handler the lastUpdated timestamp related stuffs.
 *
 */
public final class TimestampRepository implements TimestampStore {

    public final ReportDatabase database;
    public final TimestampUpdateStatement provider;

    public TimestampRepository(ReportDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.provider = new TimestampUpdateStatement(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public final void updateTimestamp(long lastUpdated) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportDatabase db = database;
        // The call is checked before the statement is acquired.
        db.assertNotMainThread();
        SharedStatement p = provider;
        SQLiteStatement stmt = p.acquire();
        // The timestamp binds to the statement's only placeholder, index 1.
        stmt.bindLong(1, lastUpdated);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // The transaction is marked successful only if the update did not throw; otherwise
            // endTransaction rolls it back.
            db.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after the transaction ends, on both the success and the
            // failure paths, so it can be acquired again.
            p.release(stmt);
        }
    }
}
