/*
 * Read-only ListIterator over the list held by an UnmodifiableStringList, starting at the given
 * index. Navigation calls go straight to the wrapped iterator, and each element is cast to String.
 * add, remove and set always throw UnsupportedOperationException, so the source list cannot be
 * changed through this iterator.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {

    public final ListIterator delegate;

    public StringListIterator(UnmodifiableStringList source, int i) {
        // An index outside 0 to size makes listIterator throw IndexOutOfBoundsException at
        // construction.
        this.delegate = source.list.listIterator(i);
    }

    @Override
    public final void add(Object next) {
        // The cast runs before the throw, so a non-String argument fails with ClassCastException
        // instead.
        String str = (String) next;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        return (String) this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object next) {
        // As in add, the cast comes first, so a non-String argument throws ClassCastException.
        String str = (String) next;
        throw new UnsupportedOperationException();
    }
}
