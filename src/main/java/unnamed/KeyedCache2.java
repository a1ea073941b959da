/*
 * Looks up CacheEntry values keyed by a data source paired with an index. A normal instance wraps
 * a mutable HashMap, while EMPTY wraps an immutable empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyedCache2 {
    public static volatile KeyedCache2 instance;
    public static final KeyedCache2 EMPTY = new KeyedCache2(0);

    public final Map cache;

    public KeyedCache2() {
        this.cache = new HashMap();
    }

    public KeyedCache2(int unused) {
        this.cache = Collections.emptyMap();
    }

    public final CacheEntry getCached(ScreenDataSource screenDataSource, int index) {
        // Returns null when no entry exists for the pair, and every lookup on EMPTY returns null.
        return (CacheEntry) cache.get(new CacheKey(screenDataSource, index));
    }
}
