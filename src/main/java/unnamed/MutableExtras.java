/*
 * A ResultCache whose entries start as a copy of another cache's entries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends ResultCache {

    public MutableExtras(int initialCapacity) {
        this(ResultCache.EmptyCache.EMPTY);
    }

    public MutableExtras(ResultCache initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // putAll copies the mappings into this map, so later puts here do not change the map of
        // initialExtras.
        this.entries.putAll(initialExtras.entries);
    }
}
