/*
 * Stores a growable list of primitive floats in an array and exposes them as boxed Float values
 * through MutableListBase. Only the first size slots of elements are list content. Every mutator
 * first calls ensureIsMutable, then moves slots with System.arraycopy and adjusts size. The
 * index-based add, addAll and both remove methods also bump modCount. A full array is replaced by
 * a larger one whose length MathUtil.mulDivAdd computes from the current size. Equality and
 * hashing work on raw float bits, and another FloatArrayList2 gets fast paths in equals and
 * addAll.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FloatArrayList2 extends MutableListBase implements KMappedMarker, RandomAccess {
    /**
     * Backing storage; its length is the capacity and may exceed size, and slots at or past size
     * hold no list content.
     */
    public float[] elements;
    public int size;

    static {
        FloatArrayList2 emptyList = new FloatArrayList2(new float[0], 0);
        emptyList.isMutable = false;
    }

    /**
     * Starts empty with room for 10 floats before the first reallocation.
     */
    public FloatArrayList2() {
        this(new float[10], 0);
    }

    /**
     * Keeps the given array itself rather than a copy; size must not exceed elements.length, since
     * later reads and writes index up to size.
     */
    public FloatArrayList2(float[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    /**
     * Inserts at i, where i == size appends. With room left, the tail shifts right by one: [a,b,c]
     * at capacity 4 with add(1, x) copies b,c to slots 2 and 3, then writes x, giving [a,x,b,c]
     * and size 4.
     */
    @Override
    public final void add(int i, Object o) {
        float value = (Float) o;
        ensureIsMutable();
        int currentSize = this.size;
        if (i < 0 || i > currentSize) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
        float[] current = this.elements;
        if (currentSize < current.length) {
            System.arraycopy(current, i, current, i + 1, currentSize - i);
        } else {
            // When full, head and tail are copied straight into the new array around a gap at i,
            // so the elements move only once.
            float[] grown = new float[MathUtil.mulDivAdd(currentSize, 3, 2, 1)];
            System.arraycopy(current, 0, grown, 0, i);
            System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
            this.elements = grown;
        }
        this.elements[i] = value;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        Charset charset = ProtoUtil.UTF8_CHARSET;
        // getClass makes a null collection throw NullPointerException before any state is touched.
        collection.getClass();
        if (!(collection instanceof FloatArrayList2)) {
            return super.addAll(collection);
        }
        FloatArrayList2 other = (FloatArrayList2) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Checked before adding so that currentSize + otherSize cannot wrap past Integer.MAX_VALUE
        // into a negative size.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        float[] current = this.elements;
        // Grows to exactly newSize, leaving no spare capacity after a bulk append.
        if (newSize > current.length) {
            this.elements = Arrays.copyOf(current, newSize);
        }
        System.arraycopy(other.elements, 0, this.elements, this.size, other.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    /**
     * Compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ; any other collection
     * type falls back to the superclass comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList2)) {
            return super.equals(obj);
        }
        FloatArrayList2 other = (FloatArrayList2) obj;
        if (this.size != other.size) {
            return false;
        }
        float[] otherElements = other.elements;
        for (int i = 0; i < this.size; i++) {
            if (Float.floatToIntBits(this.elements[i]) != Float.floatToIntBits(otherElements[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends without boxing, growing the array first when size has reached its length; unlike the
     * index-based add, it leaves modCount unchanged.
     */
    public final void addFloat(float f) {
        ensureIsMutable();
        int currentSize = this.size;
        float[] current = this.elements;
        if (currentSize == current.length) {
            float[] grown = new float[MathUtil.mulDivAdd(currentSize, 3, 2, 1)];
            System.arraycopy(current, 0, grown, 0, currentSize);
            this.elements = grown;
        }
        this.elements[this.size++] = f;
    }

    @Override
    public final Object get(int i) {
        ensureIndexInRange(i);
        return Float.valueOf(this.elements[i]);
    }

    /**
     * Folds the same bit patterns that equals compares, so lists equal under equals hash equally.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            result = (result * 31) + Float.floatToIntBits(this.elements[i]);
        }
        return result;
    }

    /**
     * Returns a new list over a copy of the array truncated or zero-padded to capacity; a capacity
     * below size is rejected because it would drop elements.
     */
    @Override
    public final ProtoUtil.ImmutableList copyWithCapacity(int capacity) {
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList2(Arrays.copyOf(this.elements, capacity), this.size);
    }

    /**
     * Valid indices run from 0 to size - 1; add checks its own range separately because it also
     * accepts size.
     */
    public final void ensureIndexInRange(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
    }

    /**
     * Removes only the first match: each slot is boxed to a Float and passed to obj.equals, then
     * the tail shifts left by one.
     */
    @Override
    public final boolean remove(Object obj) {
        ensureIsMutable();
        for (int i = 0; i < this.size; i++) {
            if (obj.equals(this.elements[i])) {
                float[] current = this.elements;
                System.arraycopy(current, i + 1, current, i, (this.size - i) - 1);
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    /**
     * Shifts the tail down over the removed span: with size 5, removeRange(1, 3) copies slots 3
     * and 4 to slots 1 and 2, leaving size 3.
     */
    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] current = this.elements;
        System.arraycopy(current, toIndex, current, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object o) {
        float value = (Float) o;
        ensureIsMutable();
        ensureIndexInRange(i);
        float[] current = this.elements;
        float previous = current[i];
        current[i] = value;
        return Float.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Removing the last element needs no shift; for [a,b,c], remove(0) copies b,c down and returns
     * a, with size then 2.
     */
    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        ensureIndexInRange(i);
        float[] current = this.elements;
        float removed = current[i];
        int currentSize = this.size;
        if (i < currentSize - 1) {
            System.arraycopy(current, i + 1, current, i, (currentSize - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(removed);
    }

    /**
     * Unboxes through a Float cast, so a non-Float argument throws ClassCastException and null
     * throws NullPointerException.
     */
    @Override
    public final boolean add(Object o) {
        addFloat((Float) o);
        return true;
    }
}
