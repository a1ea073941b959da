/*
 * Schema migration step that adds a TEXT column named payload_encoding to the events table.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class EventsPayloadMigration implements as4.a_2 {
    @Override
    public final void a(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
