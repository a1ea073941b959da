/*
 * Column lookup by name that throws IllegalArgumentException instead of returning -1.
 */
package unnamed;

import android.database.Cursor;

public final class CursorColumns {

    public static int indexOf(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
