/*
 * A List that can also make an immutable copy, give a mutable List and return an item by index.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List {
    ExtendedList immutableCopy();

    List toMutableList();

    Object getItem(int index);
}
