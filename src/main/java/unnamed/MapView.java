/*
 * Abstract Set view over a MapStorage. Size, emptiness and clear go straight to the backing
 * storage, so clearing the view empties the map. Iteration and element access are left to
 * subclasses.
 */
package unnamed;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableSet;

public abstract class MapView<K, V, E> implements Set<E>, KMutableSet {
    public final MapStorage<K, V> map;

    public MapView(MapStorage<K, V> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    public final MapStorage<K, V> getMap() {
        return this.map;
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    public int getSize() {
        return this.map.size();
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public Object[] toArray() {
        // Both toArray forms delegate to CollectionToArray, passing this view.
        return CollectionToArray.toArray(this);
    }

    @Override
    public <T> T[] toArray(T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return (T[]) CollectionToArray.toArray(this, array);
    }

}
