/*
 * Creates the single shared instance once, when the class first loads.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CacheRegistry {
    public final static CacheRegistry instance;

    static {
        instance = new CacheRegistry();
        new LinkedHashMap<>();
    }
}
