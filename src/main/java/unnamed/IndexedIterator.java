/*
 * Walks an indexed source from position 0 upward, re-reading count() on every call so the iterator
 * follows the source's current size.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final IndexedSource source;

    public int index;

    public IndexedIterator(IndexedSource source) {
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.count();
    }

    @Override
    public final Object next() {
        int i = this.index;
        IndexedSource source = this.source;
        // Past the end, next() throws with the failing index instead of reading the source.
        if (i >= source.count()) {
            throw new NoSuchElementException(Messages.format("Out of bounds index: ", this.index));
        }
        int i2 = this.index;
        this.index = i2 + 1;
        return source.elementAt(i2);
    }
}
