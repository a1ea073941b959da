/*
 * Declares an int id for a checkable item with a self-bounded type.
 */
package unnamed;

import android.widget.Checkable;

public interface Identifiable<T extends Identifiable<T>> extends Checkable {
    int getId();

    interface Marker<C> {
    }
}
