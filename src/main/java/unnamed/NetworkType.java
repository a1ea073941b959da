package unnamed;

import android.util.SparseArray;

/**
 * Network policy constants. The static block pairs codes 0 to 4 with the first five constants in
 * declaration order, and -1 with UNRECOGNIZED.
 */
public enum NetworkType {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER,
    UNRECOGNIZED;

    static {
        SparseArray<NetworkType> levels = new SparseArray<>();
        levels.put(0, DEFAULT);
        levels.put(1, UNMETERED_ONLY);
        levels.put(2, UNMETERED_OR_DAILY);
        levels.put(3, FAST_IF_RADIO_AWAKE);
        levels.put(4, NEVER);
        levels.put(-1, UNRECOGNIZED);
    }
}
