/*
 * An abstract read-only List that relies on size() and get(int) for every query, equality check,
 * hash and iteration. The index-based mutators shown here throw UnsupportedOperationException.
 * Sublists and iterators are views over this list through ImmutableSubList and IndexedIterator. A
 * shared empty list and a shared empty iterator are returned for empty results.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {
    /**
     * Returned by listIterator for any empty list, so no new iterator is allocated.
     */
    public static final IndexedIterator EMPTY_ITERATOR = new IndexedIterator(ArrayBackedList.EMPTY, 0);

    /**
     * Wraps the first i slots of the array, or returns the shared empty list when i is 0.
     */
    public static ArrayBackedList fromArray(int i, Object[] objArr) {
        return i == 0 ? ArrayBackedList.EMPTY : new ArrayBackedList(i, objArr);
    }

    @Override
    @Deprecated
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // Membership follows indexOf, so a null argument is never reported as contained.
        return indexOf(obj) >= 0;
    }

    @Override
    public void copyIntoArray(Object[] objArr) {
        // The caller must supply an array with at least size() slots; elements are written
        // starting at index 0.
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        // Follows the List contract: two lists are equal when they have the same size and pairwise
        // equal elements in order. RandomAccess lists are compared by index, and others are walked
        // with iterators.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object first = get(i);
                Object second = list.get(i);
                // Two elements match when they are the same reference or when the first equals the
                // second, so a null matches only another null.
                if (first != second && (first == null || !first.equals(second))) {
                    return false;
                }
            }
            return true;
        }
        ReadOnlyListIterator ownIterator = listIterator(0);
        Iterator otherIterator = list.iterator();
        while (ownIterator.hasNext()) {
            if (!otherIterator.hasNext()) {
                return false;
            }
            Object first = ownIterator.next();
            Object second = otherIterator.next();
            if (first != second && (first == null || !first.equals(second))) {
                return false;
            }
        }
        return !otherIterator.hasNext();
    }

    @Override
    public final int hashCode() {
        // Uses the List.hashCode formula: start at 1, then for each element multiply by 31 and add
        // its hash. For elements with hashes 2 and 3 this gives (1*31+2)*31+3 = 1026. hashCode is
        // called on each element directly, so elements are expected to be non-null.
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public final int indexOf(@CheckForNull Object obj) {
        // A null argument returns -1 at once, without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scanning from the end returns the highest matching index.
        for (int i = size() - 1; i >= 0; i--) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableList subList(int i, int i2) {
        // After the bounds check, a full-length range returns this list, an empty range returns
        // the shared empty list, and any other range returns a view of length i2 - i starting at
        // i. For example, subList(2, 5) on a 10-element list is a 3-element view.
        IndexChecks.checkRange(i, i2, size());
        int i3 = i2 - i;
        return i3 == size()
                ? this
                : i3 == 0
                ? ArrayBackedList.EMPTY
                : new ImmutableSubList(this, i, i3);
    }

    @Override
    @Deprecated
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final IndexedIterator listIterator(int i) {
        int size = size();
        // The index may equal size(), the position after the last element; only values below 0 or
        // above size() throw.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(IndexChecks.badIndexMessage(i, size, "index"));
        }
        return isEmpty()
                ? EMPTY_ITERATOR
                : new IndexedIterator(this, i);
    }
}
