/*
 * Set base class that forwards clear, isEmpty and size to the BackingMap it holds, and builds both
 * toArray forms with Matrix4 helpers that read this set. clear empties the entire backing map, not
 * only the elements this set shows.
 */
package unnamed;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapBackedSet<K, V, E> implements Set<E>, MutableSetMarker {
    public final BackingMap<K, V> backingMap;

    public MapBackedSet(BackingMap<K, V> backingMap) {
        // A null map throws NullPointerException naming the parameter "map".
        Intrinsics.checkNotNullParameter(backingMap, "map");
        this.backingMap = backingMap;
    }

    @Override // java.util.Set
    public final void clear() {
        this.backingMap.clear();
    }

    @Override // java.util.Set
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override // java.util.Set
    public final int size() {
        return this.backingMap.size();
    }

    @Override // java.util.Set
    public final Object[] toArray() {
        return Matrix4.toArrayCollection(this);
    }

    @Override // java.util.Set
    public final <T> T[] toArray(T[] tArr) {
        Intrinsics.checkNotNullParameter(tArr, "array");
        return (T[]) Matrix4.toArrayTyped(this, tArr);
    }
}
