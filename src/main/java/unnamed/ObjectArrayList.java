/*
 * Growable array-backed list of objects, where elements holds the storage and count the used
 * prefix. Mutation is gated by the base class's mutability flag through ensureIsMutable. Reads
 * check indexes against count; inserts shift the tail right or move into a larger array, and
 * removals shift it left. Every structural change and every set raises modCount. EMPTY wraps a
 * zero-length array and is created immutable.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;
import kotlin.collections.AbstractMutableList;

public final class ObjectArrayList extends AbstractMutableList implements RandomAccess {
    public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0], 0, false);
    public Object[] elements;
    public int count;

    public ObjectArrayList(Object[] objArr, int i, boolean z) {
        super(z);
        this.elements = objArr;
        this.count = i;
    }

    @Override
    public final IndexedList mutableCopyWithCapacity(int i) {
        // The new capacity must hold every current element; a smaller one throws
        // IllegalArgumentException.
        if (i < this.count) {
            throw new IllegalArgumentException();
        }
        return new ObjectArrayList(Arrays.copyOf(this.elements, i), this.count, true);
    }

    @Override
    public final void add(int i, Object obj) {
        ensureIsMutable();
        int n = this.count;
        // Inserting at index count is allowed and appends the element.
        if (i < 0 || i > n) {
            throw new IndexOutOfBoundsException(Helpers2.formatPair("Index:", i, ", Size:", this.count));
        }
        Object[] objArr = this.elements;
        if (n < objArr.length) {
            // When there is room, the tail from i shifts one slot right in place. For example,
            // with count 3, length 5 and i 1, elements 1 and 2 move to slots 2 and 3.
            System.arraycopy(objArr, i, objArr, i + 1, n - i);
        } else {
            // When the array is full, the head and tail are copied around a gap at i into a larger
            // array sized by ViewFinder.growCapacity.
            Object[] objArr2 = new Object[ViewFinder.growCapacity(n, 3, 2, 1)];
            System.arraycopy(objArr, 0, objArr2, 0, i);
            System.arraycopy(this.elements, i, objArr2, i + 1, this.count - i);
            this.elements = objArr2;
        }
        this.elements[i] = obj;
        this.count++;
        this.modCount++;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.count) {
            throw new IndexOutOfBoundsException(Helpers2.formatPair("Index:", i, ", Size:", this.count));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.count;
        if (i < i2 - 1) {
            // Removing the last element needs no shift; otherwise the count - i - 1 elements after
            // i move one slot left.
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.count--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final boolean add(Object obj) {
        ensureIsMutable();
        int i = this.count;
        Object[] objArr = this.elements;
        if (i == objArr.length) {
            // Grows by half plus one, so a full array of 4 becomes 7 and a zero-length one becomes
            // 1.
            this.elements = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        Object[] objArr2 = this.elements;
        int i2 = this.count;
        this.count = i2 + 1;
        objArr2[i2] = obj;
        this.modCount++;
        return true;
    }
}
