/*
 * A read-only lookup from a (LayoutBounds, int) pair to a CachedValue, where the shared EMPTY
 * instance always misses.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyedCache {
    public static final KeyedCache EMPTY = new KeyedCache(0);
    public static volatile KeyedCache instance = null;
    public final Map cache;

    public final CachedValue lookup(LayoutBounds layoutBounds, int i) {
        return (CachedValue) this.cache.get(new IdentityPair(layoutBounds, i));
    }

    public KeyedCache() {
        this.cache = new HashMap();
    }

    // creates a cache backed by an immutable empty map
    public KeyedCache(int i) {
        // The int argument is ignored, and any lookup on an empty map returns null.
        this.cache = Collections.emptyMap();
    }
}
