/*
 * Map base whose size and entry, key and value views all come from the ListStorage that the object
 * is cast to. Each call to entrySet, keySet or values creates a new view over the same storage. A
 * subclass that is not a ListStorage makes each of these calls throw ClassCastException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class ListBackedMap<K, V> extends AbstractMap<K, V> implements Map<K, V>, Listener3 {
    @Override // java.util.AbstractMap, java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        return new EntrySetView((ListStorage) (Object) this);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set<K> keySet() {
        return new KeySetView((ListStorage) (Object) this);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return ((ListStorage) (Object) this).size;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Collection<V> values() {
        return new ValuesView((ListStorage) (Object) this);
    }
}
