/*
 * An abstract base that keeps its entries in a LinkedHashMap, preserving insertion order.
 * EmptyCache gives it a shared singleton that adds nothing.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class ResultCache {
    public final LinkedHashMap entries = new LinkedHashMap();

    public static final class EmptyCache extends ResultCache {
        public static final EmptyCache EMPTY = new EmptyCache();
    }
}
