/*
 * Read-only iterator base for subclasses that are IndexedSource: next returns the source item at
 * the current index and advances it, and remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator2 implements Iterator {
    @Override // java.util.Iterator
    public final Object next() {
        // Every subclass must be an IndexedSource; any other subclass fails with
        // ClassCastException here.
        IndexedSource indexedSource = (IndexedSource) this;
        int i = indexedSource.index;
        // index equal to size ends iteration, so a size of 3 yields items 0, 1 and 2.
        if (i >= indexedSource.size) {
            throw new NoSuchElementException();
        }
        indexedSource.index = i + 1;
        return indexedSource.source.getItem(i);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
