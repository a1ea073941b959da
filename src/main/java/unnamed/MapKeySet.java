/*
 * Read-only set view of a persistent map's keys. Membership and size come straight from the map,
 * and iteration walks the map's root node with a KeyIterator.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;

public final class MapKeySet<K, V> extends AbstractSetBase<K> implements ReadOnlySet<K> {
    public final PersistentMap<K, V> map;

    public MapKeySet(PersistentMap<K, V> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final Iterator<K> iterator() {
        return new KeyIterator<>(this.map.root);
    }
}
