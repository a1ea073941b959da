/*
 * Read-only String view over a TrackedList. Size, reads and iteration go to the delegate, so
 * changes made through the delegate show through, while writes through the view or its iterators
 * throw UnsupportedOperationException. Elements are cast to String as they are read, so a
 * non-String element fails only when it is reached. asImmutable returns the view itself.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList<String>
                                            implements TrackedList, RandomAccess {

    public final TrackedList delegate;

    public UnmodifiableStringList(TrackedList trackedList) {
        super();
        delegate = trackedList;
    }

    @Override
    public final void observeWith(ByteChunk chunk) {
        // Registering a chunk is refused in the same way writes are.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final String get(int index) {
        // The cast runs on each read, so a non-String element at this index throws
        // ClassCastException here rather than when the view is built.
        return (String)delegate.get(index);
    }

    @Override
    public final ListIterator<String> listIterator(int index) {
        TrackedList trackedList = delegate;
        // Navigation calls pass straight through to the delegate's own list iterator, starting at
        // the same index. Only add, set and remove are refused.
        final ListIterator<String> stringListIterator = trackedList.listIterator(index);
        return new ListIterator() {

            @Override
            public void add(Object object) {
                // The cast runs before the throw, so adding a non-String fails with
                // ClassCastException rather than UnsupportedOperationException.
                String item = (String)object;
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return stringListIterator.hasNext();
            }

            @Override
            public boolean hasPrevious() {
                return stringListIterator.hasPrevious();
            }

            @Override
            public Object next() {
                return (String)stringListIterator.next();
            }

            @Override
            public int nextIndex() {
                return stringListIterator.nextIndex();
            }

            @Override
            public Object previous() {
                return (String)stringListIterator.previous();
            }

            @Override
            public int previousIndex() {
                return stringListIterator.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(Object object) {
                String item = (String)object;
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final Iterator<String> iterator() {
        TrackedList trackedList = delegate;
        // Walks the delegate's own iterator instead of AbstractList's default, which would go
        // through get() one index at a time.
        final Iterator<String> stringListIterator = trackedList.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return stringListIterator.hasNext();
            }

            @Override
            public Object next() {
                return (String)stringListIterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final TrackedList asImmutable() {
        // The view is already read-only, so it returns itself rather than wrapping again.
        return this;
    }

    @Override
    public List<?> snapshotItems() {
        // snapshotItems and getItemAt skip the String cast and return the delegate's objects as
        // they are.
        return delegate.snapshotItems();
    }

    @Override
    public Object getItemAt(int index) {
        return delegate.getItemAt(index);
    }
}
