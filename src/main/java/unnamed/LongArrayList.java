/*
 * Stores longs in a primitive array while exposing the boxed List API through AbstractMutableList.
 * The size field counts the live slots at the front of elements, and slots beyond it are spare
 * capacity. Every mutator except set first calls ensureMutable. Most structural changes bump
 * modCount, and growth sizes come from ViewFinder.newCapacity. Mutable and immutable instances
 * share this code, and the mutability flag is chosen at construction.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;
import kotlin.collections.AbstractMutableList;

public final class LongArrayList extends AbstractMutableList implements RandomAccess, LayoutMarker, MarkerContract {
    /**
     * Shared empty instance built with isMutable false.
     */
    public static final LongArrayList EMPTY = new LongArrayList(new long[0], 0, false);
    public long[] elements;
    public int size;

    /**
     * Starts with room for 10 values and no live elements.
     */
    public LongArrayList() {
        this(new long[10], 0, true);
    }

    /**
     * Requires a capacity of at least size and throws otherwise. It returns a mutable copy whose
     * array has exactly that length and whose size is unchanged. With size 3 and i 8, the new
     * array holds 8 slots and the copy reports size 3.
     */
    @Override
    public final IndexedList truncatedCopy(int i) {
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new LongArrayList(Arrays.copyOf(this.elements, i), this.size, true);
    }

    /**
     * The value must be a Long: unboxing throws for null and the cast throws for other types.
     * Index size is allowed and appends. With spare room the tail shifts right in place, so
     * inserting at 1 with size 4 moves slots 1 to 3 into 2 to 4. When full, head and tail are
     * copied into a new larger array, leaving the gap at i.
     */
    @Override
    public final void add(int i, Object obj) {
        long jLongValue = ((Long) obj).longValue();
        ensureMutable();
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(Helpers2.formatPair("Index:", i, ", Size:", this.size));
        }
        int i2 = this.size;
        if (i2 < this.elements.length) {
            System.arraycopy(this.elements, i, this.elements, i + 1, i2 - i);
        } else {
            int iNewCapacity = ViewFinder.newCapacity(this.size, 3, 2, 1);
            long[] jArr = new long[iNewCapacity];
            System.arraycopy(this.elements, 0, jArr, 0, i);
            System.arraycopy(this.elements, i, jArr, i + 1, this.size - i);
            this.elements = jArr;
        }
        this.elements[i] = jLongValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charsetSetter = CharsetHolder.charset;
        // null check
        collection.getClass();
        if (!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        LongArrayList longArrayList = (LongArrayList) collection;
        int iSize = longArrayList.size;
        // An empty source changes nothing and reports false.
        if (iSize == 0) {
            return false;
        }
        int i = this.size;
        // Written as a subtraction so that a combined size past Integer.MAX_VALUE is caught before
        // it can wrap negative.
        if (Integer.MAX_VALUE - i < iSize) {
            throw new OutOfMemoryError();
        }
        int i2 = i + iSize;
        long[] jArr = this.elements;
        // Grows to exactly the combined size, with no spare capacity.
        if (i2 > jArr.length) {
            this.elements = Arrays.copyOf(jArr, i2);
        }
        System.arraycopy(longArrayList.elements, 0, this.elements, this.size, longArrayList.size);
        this.size = i2;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    /**
     * Against another LongArrayList, it compares sizes and then only the first size slots, so
     * differing spare capacity does not matter. Any other object falls back to the list equality
     * of the superclass.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongArrayList)) {
            return super.equals(obj);
        }
        LongArrayList longArrayList = (LongArrayList) obj;
        if (this.size != longArrayList.size) {
            return false;
        }
        long[] jArr = longArrayList.elements;
        for (int i = 0; i < this.size; i++) {
            if (this.elements[i] != jArr[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends without boxing and grows the array when it is full. It does not touch modCount.
     */
    public final void addLong(long j) {
        ensureMutable();
        int i = this.size;
        long[] jArr = this.elements;
        if (i == jArr.length) {
            long[] jArr2 = new long[ViewFinder.newCapacity(i, 3, 2, 1)];
            System.arraycopy(jArr, 0, jArr2, 0, i);
            this.elements = jArr2;
        }
        long[] jArr3 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        jArr3[i2] = j;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Long.valueOf(this.elements[i]);
    }

    /**
     * Folds each value the way Long.hashCode does into the standard List 31-multiplier hash, so it
     * agrees with a list of the same boxed Longs. For the list [1] the result is 31 * 1 + 1 = 32.
     */
    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            long j = this.elements[i2];
            Charset charsetSetter = CharsetHolder.charset;
            i = (i * 31) + ((int) (j ^ (j >>> 32)));
        }
        return i;
    }

    /**
     * Matches only Long arguments: null or an Integer returns -1 even when the same number is
     * stored.
     */
    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Long)) {
            return -1;
        }
        long jLongValue = ((Long) obj).longValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.elements[i2] == jLongValue) {
                return i2;
            }
        }
        return -1;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(Helpers2.formatPair("Index:", i, ", Size:", this.size));
        }
    }

    /**
     * Shifts the tail left only when the removed slot is not the last. The old last slot keeps its
     * stale value beyond the new size.
     */
    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        long j = this.elements[i];
        if (i < this.size - 1) {
            long[] jArr = this.elements;
            System.arraycopy(jArr, i + 1, jArr, i, (this.size - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Long.valueOf(j);
    }

    /**
     * Only checks that the bounds are not reversed. With size 6, removing 1 to 3 copies slots 3 to
     * 5 into 1 to 3 and leaves size 4.
     */
    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        long[] jArr = this.elements;
        System.arraycopy(jArr, i2, jArr, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    /**
     * Replaces the value in place and returns the old one. It does not change modCount, since the
     * size stays the same.
     */
    @Override
    public final Object set(int i, Object obj) {
        long jLongValue = ((Long) obj).longValue();
        ensureMutable();
        checkIndex(i);
        long[] jArr = this.elements;
        long j = jArr[i];
        jArr[i] = jLongValue;
        return Long.valueOf(j);
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Takes ownership of the given array as is: its first size slots are the contents.
     */
    public LongArrayList(long[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    /**
     * Unboxes and appends through addLong, and always reports true.
     */
    @Override
    public final boolean add(Object obj) {
        addLong(((Long) obj).longValue());
        return true;
    }
}
