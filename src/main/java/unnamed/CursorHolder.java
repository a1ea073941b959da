/*
 * Holds a Cursor that starts null; the int constructor argument is ignored.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
        this(0);
    }
    public CursorHolder(int marker) {
        super();
        this.cursor = null;
    }
}
