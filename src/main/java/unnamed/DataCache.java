package unnamed;

import java.util.HashMap;

/**
 * Data kept for the server in use; emptied when the server changes.
 */
public final class DataCache {
    public static DataCache instance;
    public final HashMap<String, Object> entries = new HashMap<>();

    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    public synchronized void clear() {
        entries.clear();
    }
}
