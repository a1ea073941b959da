/*
 * Iterates two sources in sequence and wraps each element as a JsString: every Integer from first,
 * converted to decimal text, comes before any String from second.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChainedStringIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ChainedStringIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override // java.util.Iterator
    public Object next() {
        // first is checked on every call, so it is drained before second is read; a non-Integer
        // from first or a non-String from second fails the cast.
        if (this.first.hasNext()) {
            return new JsString(((Integer) this.first.next()).toString());
        }
        if (this.second.hasNext()) {
            return new JsString((String) this.second.next());
        }
        throw new NoSuchElementException();
    }
}
