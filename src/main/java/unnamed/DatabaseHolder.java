/*
 * Hands out one lazily built RecordDatabase named "media_record" for the whole app.
 */
package unnamed;

import app.common.RcApplication;
import database.RecordDatabase;

public final class DatabaseHolder {
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();
    private RecordDatabase database;

    /**
     * Synchronized, so concurrent first calls build the database only once.
     */
    public synchronized RecordDatabase getDatabase() {
        if (database == null) {
            BaseDatabase.Builder<RecordDatabase> builder = DbFactory.builder(RcApplication.getInstance(), RecordDatabase.class, "media_record");
            builder.allowMainThread = true;
            database = builder.create();
        }
        return database;
    }
}
