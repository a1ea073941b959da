/*
 * A set view of an EntryMap's entries. Size and membership read the map directly, and iteration
 * walks its backing storage.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntrySet<K, V> extends SetBase implements MutableSetMarker<Map.Entry<? extends K, ? extends V>> {
    public final EntryMap<K, V> map;

    public MapEntrySet(EntryMap<K, V> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        Map.Entry element2 = (Map.Entry) element;
        Intrinsics.checkNotNullParameter(element2, "element");
        Object value = this.map.get(element2.getKey());
        // An entry matches when the map holds an equal non-null value for its key. A null value
        // matches only when the key is present, so an absent key and a key mapped to null give
        // different answers.
        if (value != null) {
            return Intrinsics.areEqual(value, element2.getValue());
        }
        if (element2.getValue() == null && this.map.containsKey(element2.getKey())) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        return new EntryIterator<>(this.map.backing);
    }
}
