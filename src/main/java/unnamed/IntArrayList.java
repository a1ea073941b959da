/*
 * A growable list of primitive ints that is exposed as a boxed List. Only the first length slots
 * of the data array hold elements. Every mutator calls ensureMutable first, and most bump modCount
 * so iterators can notice changes. When the array is full it is regrown with MathUtil.scaleAdd on
 * the length. Bulk add and equals take fast paths when the other side is also an IntArrayList and
 * defer to the base class otherwise.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntArrayList extends MutableListBase implements RandomAccess, KMappedMarker
{
    static {
        // Creates an empty instance and marks it immutable.
        new IntArrayList(0, new int[0]).mutable = false;
    }

    /**
     * Backing storage. Slots at or beyond length are spare capacity, not elements.
     */
    public int[] data;
    public int length;

    public IntArrayList() {
        this(0, new int[10]);
    }

    /**
     * Adopts the given array directly as storage, so length must not exceed data.length.
     */
    public IntArrayList(final int length, final int[] data) {
        this.data = data;
        this.length = length;
    }

    @Override
    public final void add(final int n, final Object o) {
        final int n3 = (Integer) o;
        this.ensureMutable();
        // n may equal length, which appends at the end.
        if (n >= 0 && n <= this.length) {
            if (this.length < this.data.length) {
                // There is spare room, so the tail shifts right by one in place to open the slot
                // at n.
                System.arraycopy(this.data, n, this.data, n + 1, this.length - n);
            }
            else {
                // The array is full, so both halves are copied into a larger array, leaving the
                // gap at n in the same pass.
                final int[] grown = new int[MathUtil.scaleAdd(this.length, 3, 2, 1)];
                System.arraycopy(this.data, 0, grown, 0, n);
                System.arraycopy(this.data, n, grown, n + 1, this.length - n);
                this.data = grown;
            }
            this.data[n] = n3;
            ++this.length;
            ++super.modCount;
            return;
        }
        throw new IndexOutOfBoundsException(StringBuilderUtil.build("Index:", n, ", Size:").append(this.length).toString());
    }

    @Override
    public final boolean addAll(final Collection collection) {
        this.ensureMutable();
        final Charset charset = ProtoUtil.CHARSET;
        // Null check on the argument.
        collection.getClass();
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        final IntArrayList list = (IntArrayList)collection;
        final int length = list.length;
        if (length == 0) {
            return false;
        }
        // Rejects a combined size that would overflow int before any array is sized.
        if (Integer.MAX_VALUE - this.length < length) {
            throw new OutOfMemoryError();
        }
        final int plus = this.length + length;
        final int[] data = this.data;
        if (plus > data.length) {
            // Grows to exactly the combined size, with no extra headroom.
            this.data = Arrays.copyOf(data, plus);
        }
        System.arraycopy(list.data, 0, this.data, this.length, list.length);
        this.length = plus;
        ++super.modCount;
        return true;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof IntArrayList)) {
                // Other lists are compared element by element by the base class.
                return super.equals(o);
            }
            final IntArrayList list = (IntArrayList)o;
            if (this.length != list.length) {
                return false;
            }
            final int[] data = list.data;
            for (int i = 0; i < this.length; ++i) {
                if (this.data[i] != data[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void addInt(final int n) {
        this.ensureMutable();
        // Full array: copy into a larger one before writing at index length.
        if (this.length == this.data.length) {
            final int n2 = this.length;
            final int[] data = new int[MathUtil.scaleAdd(n2, 3, 2, 1)];
            System.arraycopy(this.data, 0, data, 0, n2);
            this.data = data;
        }
        this.data[this.length++] = n;
    }

    @Override
    public final Object get(final int n) {
        this.checkIndex(n);
        return this.data[n];
    }

    @Override
    public final int hashCode() {
        int n = 1;
        for (int i = 0; i < this.length; ++i) {
            // The same recurrence List.hashCode uses over boxed values, so an equal boxed list
            // gets the same hash.
            n = n * 31 + this.data[i];
        }
        return n;
    }

    @Override
    public final ProtoUtil.CopyableList mutableCopyWithCapacity(final int n) {
        // The requested capacity must be at least length, otherwise IllegalArgumentException is
        // thrown. The copy keeps length and pads with zeros.
        if (n >= this.length) {
            return new IntArrayList(this.length, Arrays.copyOf(this.data, n));
        }
        throw new IllegalArgumentException();
    }

    public final void checkIndex(final int n) {
        if (n >= 0 && n < this.length) {
            return;
        }
        throw new IndexOutOfBoundsException(StringBuilderUtil.build("Index:", n, ", Size:").append(this.length).toString());
    }

    @Override
    public final boolean remove(Object o) {
        this.ensureMutable();
        for (int i = 0; i < this.length; ++i) {
            // Compares through equals against a boxed Integer, so only an Integer argument can
            // match. The first match is removed.
            if (o.equals(this.data[i])) {
                System.arraycopy(this.data, i + 1, this.data, i, this.length - i - 1);
                --this.length;
                ++super.modCount;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void removeRange(final int n, final int n2) {
        this.ensureMutable();
        if (n2 >= n) {
            // Moves the tail starting at n2 down to n, shrinking length by n2-n.
            System.arraycopy(this.data, n2, this.data, n, this.length - n2);
            this.length -= n2 - n;
            ++super.modCount;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(final int n, final Object o) {
        // Unboxing the argument throws if it is null or not an Integer.
        final int intValue = (int)o;
        this.ensureMutable();
        this.checkIndex(n);
        final int n2 = this.data[n];
        this.data[n] = intValue;
        // Returns the value that was replaced.
        return n2;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object remove(int i) {
        this.ensureMutable();
        checkIndex(i);
        int[] values = this.data;
        int removed = values[i];
        int size = this.length;
        // Removing the last element needs no shift.
        if (i < size - 1) {
            System.arraycopy(values, i + 1, values, i, (size - i) - 1);
        }
        this.length--;
        ++this.modCount;
        return removed;
    }

    @Override
    public final boolean add(Object obj) {
        addInt(((Integer) obj).intValue());
        return true;
    }
}
