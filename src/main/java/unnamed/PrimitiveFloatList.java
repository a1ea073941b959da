/*
 * Growable list of primitive floats that boxes values only at the List interface. values holds the
 * elements and count is how many are in use. Slots from count up to values.length are spare
 * capacity. Every mutating method calls ensureMutable before changing anything. When the other
 * collection is also a PrimitiveFloatList, addAll copies array to array instead of going element
 * by element.
 */
package unnamed;

import app.bottle.StringUtils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class PrimitiveFloatList
extends GuardedMutableList
implements RandomAccess,
MarkerContract {
    public float[] values;
    /**
     * Number of live elements. get, equals, hashCode and indexOf never look at slots at or beyond
     * it.
     */
    public int count;

    static {
        new PrimitiveFloatList(new float[0], 0, false);
    }

    public PrimitiveFloatList() {
        // Starts with capacity 10, no elements, and mutable.
        this(new float[10], 0, true);
    }

    public PrimitiveFloatList(float[] values, int count, boolean mutable) {
        super(mutable);
        this.values = values;
        this.count = count;
    }

    @Override
    public final IndexedList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size would drop elements, so it is rejected. The copy is
        // mutable even if this list is not.
        if (capacity < this.count) {
            throw new IllegalArgumentException();
        }
        return new PrimitiveFloatList(Arrays.copyOf(this.values, capacity), this.count, true);
    }

    @Override
    public final void add(int index, Object object) {
        float floatValue = (Float)object;
        this.ensureMutable();
        // index equal to count is allowed and inserts at the end.
        if (index >= 0 && index <= this.count) {
            int size = this.count;
            // If there is spare room, the tail shifts right by one in place. If full, a larger
            // array is filled with the head and tail copied around the gap at index.
            if (size < this.values.length) {
                float[] array = this.values;
                System.arraycopy(array, index, array, index + 1, size - index);
            } else {
                float[] grown = new float[MathUtil.growCapacity(size, 3, 2, 1)];
                System.arraycopy(this.values, 0, grown, 0, index);
                System.arraycopy(this.values, index, grown, index + 1, this.count - index);
                this.values = grown;
            }
            this.values[index] = floatValue;
            ++this.count;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(StringUtils.concat("Index:", index, ", Size:", this.count));
    }

    @Override
    public final boolean add(Object object) {
        this.appendFloat((Float)object);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.ensureMutable();
        Charset charset = ProtoConstants.CHARSET;
        // getClass() is called only so that a null collection throws NullPointerException here.
        collection.getClass();
        if (!(collection instanceof PrimitiveFloatList)) {
            return super.addAll(collection);
        }
        PrimitiveFloatList other = (PrimitiveFloatList)collection;
        int otherSize = other.count;
        // Adding an empty list reports that nothing changed.
        if (otherSize == 0) {
            return false;
        }
        int newSize = this.count;
        // Guards against int overflow of the new size. For example, count Integer.MAX_VALUE - 1
        // plus 2 more would wrap.
        if (Integer.MAX_VALUE - newSize < otherSize) {
            throw new OutOfMemoryError();
        }
        newSize += otherSize;
        float[] array = this.values;
        if (newSize > array.length) {
            // Grows to exactly the size needed, with no spare capacity.
            this.values = Arrays.copyOf(array, newSize);
        }
        // other.count is read before count is updated, so adding a list to itself copies its
        // original contents once. For example, [1, 2] becomes [1, 2, 1, 2].
        System.arraycopy(other.values, 0, this.values, this.count, other.count);
        this.count = newSize;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object object) {
        if (this.indexOf(object) != -1) return true;
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PrimitiveFloatList)) {
            return super.equals(object);
        }
        PrimitiveFloatList other = (PrimitiveFloatList)object;
        if (this.count != other.count) {
            return false;
        }
        float[] otherValues = other.values;
        int index = 0;
        while (index < this.count) {
            // Compares bit patterns, matching hashCode. NaN equals NaN, while 0.0f and -0.0f
            // differ.
            if (Float.floatToIntBits(this.values[index]) != Float.floatToIntBits(otherValues[index])) {
                return false;
            }
            ++index;
        }
        return true;
    }

    public final void appendFloat(float value) {
        int size;
        float[] array;
        this.ensureMutable();
        if (this.count == this.values.length) {
            size = this.count;
            array = new float[MathUtil.growCapacity(size, 3, 2, 1)];
            System.arraycopy(this.values, 0, array, 0, size);
            this.values = array;
        }
        array = this.values;
        size = this.count;
        this.count = size + 1;
        array[size] = value;
    }

    @Override
    public final Object get(int index) {
        this.checkIndex(index);
        return Float.valueOf(this.values[index]);
    }

    @Override
    public final int hashCode() {
        float[] array = this.values;
        int hash = 1;
        int index = 0;
        while (index < this.count) {
            // Matches List.hashCode over the boxed elements, because Float.hashCode is
            // floatToIntBits of the value.
            hash = hash * 31 + Float.floatToIntBits(array[index]);
            ++index;
        }
        return hash;
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof Float)) {
            return -1;
        }
        float value = ((Float)object).floatValue();
        int size = this.count;
        int index = 0;
        while (index < size) {
            // Uses the primitive ==, unlike equals. NaN is never found, and 0.0f matches -0.0f.
            // contains inherits this behaviour.
            if (this.values[index] == value) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException(StringUtils.concat("Index:", index, ", Size:", this.count));
        }
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        this.checkIndex(index);
        float[] array = this.values;
        float removed = array[index];
        int size = this.count;
        // Removing the last element needs no shift, and its old value stays in the now-spare slot.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        --this.count;
        this.modCount++;
        return Float.valueOf(removed);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.ensureMutable();
        // Only the order of the two indexes is checked here. Out-of-range values make arraycopy
        // throw. With count 5, removeRange(1, 3) moves elements 3 and 4 into slots 1 and 2 and
        // leaves count at 3.
        if (toIndex < fromIndex) throw new IndexOutOfBoundsException("toIndex < fromIndex");
        float[] array = this.values;
        System.arraycopy(array, toIndex, array, fromIndex, this.count - toIndex);
        this.count -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int index, Object object) {
        float floatValue = (Float)object;
        this.ensureMutable();
        this.checkIndex(index);
        float[] array = this.values;
        float previous = array[index];
        array[index] = floatValue;
        // Replacing a value does not change the size, so modCount is left alone.
        return Float.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
