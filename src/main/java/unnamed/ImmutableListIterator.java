/*
 * Read-only ListIterator over a fixed-size range whose elements come from the source list of the
 * ListWindow subclass; cursor marks the gap between the previous and next elements. next returns
 * the element at cursor and then advances, previous steps back first, and add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class ImmutableListIterator extends BaseIterator implements ListIterator {
    public final int size;
    public int cursor;

    public ImmutableListIterator(int size, int position) {
        super(0);
        // position may equal size: for example, size 3 and position 3 give hasNext false and
        // hasPrevious true.
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(IndexChecks.positionIndexMessage(position, size, "index"));
        }
        this.size = size;
        this.cursor = position;
    }

    @Override
    public final void add(Object obj) {
        rejectAdd(obj);
        // Never reached, since rejectAdd always throws.
        throw null;
    }

    @Deprecated
    public final void rejectAdd(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void rejectSet(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor++;
        // This cast requires every subclass to be a ListWindow.
        return ((ListWindow) this).source.get(i);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = --this.cursor;
        return ((ListWindow) this).source.get(i);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        rejectSet(obj);
        throw null;
    }
}
