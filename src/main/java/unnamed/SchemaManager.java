/*
 * Builds a new database through the callback and, on open, checks the identity hash stored in
 * room_master_table. If it matches neither identityHash nor legacyHash, or the table or row is
 * absent, every configured migration runs in list order between the pre- and post-migration hooks.
 * The schema is then validated and identityHash is written back, so the next open skips this path.
 * callback.onOpen runs last on any open that does not throw.
 */
package unnamed;

import android.database.Cursor;

/**
 * Creates the schema of a new database file and, on open, checks that the file's schema is the one
 * the code was built for; a file from another schema is migrated and checked, or refused.
 */
public final class SchemaManager {
    public final DatabaseConfig config;
    public final Callback callback;
    public final String identityHash;
    public final String legacyHash;

    public SchemaManager(DatabaseConfig config, Callback callback, String identityHash, String legacyHash) {
        this.config = config;
        this.callback = callback;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    public void onCreate(SqlDatabase db) {
        callback.createAllTables(db);
        callback.onCreate();
    }

    public void onOpen(SqlDatabase db) {
        String found = null;
        // Counting catalogue entries first avoids reading a table that may not exist; found then
        // stays null.
        Cursor cursor = db.query("SELECT count(*) FROM sqlite_master WHERE name = ?", "room_master_table");
        boolean hasMaster;
        try {
            hasMaster = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }
        if (hasMaster) {
            // Only the row with id 42 holds the stamp, and the same id is written below.
            cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1");
            try {
                if (cursor.moveToFirst()) {
                    found = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        // A null found equals neither hash, and both hashes must be non-null or equals throws. A
        // file stamped with legacyHash passes without migration and keeps its old stamp.
        if (!identityHash.equals(found) && !legacyHash.equals(found)) {
            callback.onPreMigrate(db);
            for (Migration migration : config.migrations) {
                migration.migrate(db);
            }
            ValidationResult result = callback.onValidateSchema(db);
            // An invalid schema throws before the post-migration hook and the stamp, so the file
            // stays unstamped.
            if (!result.isValid) {
                throw new IllegalStateException("Database schema does not match the code: " + result.expectedFoundMsg);
            }
            callback.onPostMigrate();
            // The table is created here if missing, so an unstamped file can be stamped; INSERT OR
            // REPLACE overwrites row 42 rather than adding a second row.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.update("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", identityHash);
        }
        callback.onOpen(db);
    }

    public abstract static class Callback {
        public abstract void createAllTables(SqlDatabase db);

        public abstract void onCreate();

        public abstract void onOpen(SqlDatabase db);

        public abstract void onPreMigrate(SqlDatabase db);

        public abstract void onPostMigrate();

        public abstract ValidationResult onValidateSchema(SqlDatabase db);
    }

    public static final class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
