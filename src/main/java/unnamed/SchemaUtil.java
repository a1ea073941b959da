/*
 * Drops every trigger whose name starts with room_fts_content_sync_ and leaves the others in
 * place.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class SchemaUtil {

    public static void dropFtsSyncTriggers(SqlDatabase db) {
        // Names are gathered and the cursor closed before any DROP runs, so sqlite_master is not
        // changed while it is still being read.
        List<String> triggers = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
