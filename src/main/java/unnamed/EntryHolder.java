/*
 * Holds one list of Entry objects, empty when the holder is created.
 */
package unnamed;

import java.util.ArrayList;

public final class EntryHolder {
    public final ArrayList<Entry> entries = new ArrayList<>();
}
