/*
 * Read-only collection base. Every mutator throws UnsupportedOperationException. Array export goes
 * through toArray(Object[]), which either copies a range of a backing array the subclass exposes,
 * or sizes the target and lets copyIntoArray fill it. Subclasses supply contains, size and
 * iteration, plus either copyIntoArray or the internalArray trio.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override // java.util.Collection, java.util.AbstractCollection
    public abstract boolean contains(@CheckForNull Object obj);

    /**
     * Declared final so no subclass can reintroduce mutation; the same holds for each mutator
     * below.
     */
    @Override // java.util.Collection, java.util.AbstractCollection, java.lang.Iterable
    @Deprecated
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.AbstractCollection
    @Deprecated
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.AbstractCollection
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.AbstractCollection, java.lang.Object
    @Deprecated
    public final boolean remove(@CheckForNull Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.AbstractCollection
    @Deprecated
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.AbstractCollection
    @Deprecated
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Passing the shared empty array means a non-empty collection always takes the resize path and
     * gets a fresh Object[] of the right size.
     */
    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    /**
     * Follows the Collection.toArray contract. If the given array is too short, a new array of its
     * runtime type is returned. If it is longer, the slot right after the last element is set to
     * null. For example, size 3 into a length-5 array fills indexes 0 to 2 and nulls index 3. Size
     * 3 into a length-1 array with no backing array returns a fresh length-3 array of the same
     * component type.
     */
    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        Objects.requireNonNull(objArr);
        int size = size();
        int length = objArr.length;
        if (length < size) {
            // Fast path: a subclass that exposes its backing array gets a typed copy of just its
            // live range, and copyIntoArray is skipped.
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, internalArrayStart(), internalArrayEnd(), objArr.getClass());
            }
            // new array of the same component type as the given one
            if (length != 0) {
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (length > size) {
            objArr[size] = null;
        }
        copyIntoArray(objArr);
        return objArr;
    }

    /**
     * Returning null sends toArray down the copyIntoArray path. A subclass that returns an array
     * must also override internalArrayStart and internalArrayEnd, which throw here.
     */
    @CheckForNull
    public Object[] internalArray() {
        return null;
    }

    int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /**
     * toArray calls this to fill indexes 0 to size-1 of a target at least size long, so subclasses
     * without a backing array must override it.
     */
    void copyIntoArray(Object[] objArr) {
        throw new NullPointerException();
    }
}
