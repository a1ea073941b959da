/*
 * Walks a map's entries one step ahead: next holds the entry still to be returned, and current
 * holds the one last passed, which remove() deletes from the map by key. The modification count is
 * captured at construction and refreshed after each of this iterator's own removals. As a result,
 * only changes made outside remove() cause ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

// Entry iterator over a mutable map that detects concurrent modification and supports remove()
public abstract class MapEntryIterator<K, V> {
    public Map.Entry<? extends K, ? extends V> current;
    public Map.Entry<? extends K, ? extends V> next;
    public final MutableMapLike<K, V> map;
    public final Iterator<Map.Entry<K, V>> iterator;
    public int expectedModCount;

    public MapEntryIterator(MutableMapLike<K, V> map, Iterator<? extends Map.Entry<? extends K, ? extends V>> iterator) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(iterator, "iterator");
        this.map = map;
        this.iterator = (Iterator<Map.Entry<K, V>>) (Iterator) iterator;
        this.expectedModCount = this.map.getStructure().modCount;
        // Priming fills next, so hasNext() is correct before the first advance.
        advance();
    }

    public final void advance() {
        this.current = this.next;
        Iterator<Map.Entry<K, V>> it = this.iterator;
        // Null marks exhaustion, so a null entry from the underlying iterator would also end
        // iteration.
        this.next = it.hasNext() ? it.next() : null;
    }

    public final boolean hasNext() {
        return this.next != null;
    }

    public final void remove() {
        if (this.map.getStructure().modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        Map.Entry<? extends K, ? extends V> entry = this.current;
        // Calling remove() twice without an advance in between finds current null and throws
        // IllegalStateException.
        if (entry != null) {
            this.map.remove(entry.getKey());
            this.current = null;
            Unit unit = Unit.INSTANCE;
            // Re-reading the count lets this iterator's own removal pass the next check.
            this.expectedModCount = this.map.getStructure().modCount;
            return;
        }
        throw new IllegalStateException();
    }
}
