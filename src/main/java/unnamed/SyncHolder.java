/*
 * Holds a database, two lookup maps and the lower-cased names of the tables being followed. It
 * also holds a flag and an observer slot that other code sets.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The tables of a database whose changes observers may follow.
 */
public final class SyncHolder {
    public final BaseDatabase database;
    public final Map<String, String> shadowTables;
    public final Map<String, Set<String>> viewTables;
    public final String[] tableNames;
    public boolean scheduled;
    public DataSetObserver observer;

    public SyncHolder(BaseDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
        // The names go into a new array, so later changes to the caller's varargs array do not
        // reach it.
        this.tableNames = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            // Locale.US keeps lower-casing the same on every device. Under a Turkish locale,
            // "ITEMS" would become "ıtems", with a dotless i.
            this.tableNames[i] = tableNames[i].toLowerCase(Locale.US);
        }
    }
}
