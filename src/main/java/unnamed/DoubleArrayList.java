/*
 * A growable list of primitive doubles held in an array that can be longer than the list. Only the
 * first size slots hold elements. Every mutating method calls ensureMutable first. Adding at an
 * index, addAll, remove and removeRange also increment modCount. Boxed Double arguments are
 * unboxed on the way in and results are boxed on the way out, while addDouble and the
 * DoubleArrayList branch of addAll move raw values.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends AbstractPrimitiveList implements RandomAccess, NonBoxingCollection {

  static {
    new DoubleArrayList(new double[0], 0, false);
  }

  /**
   * Slots at size and beyond are spare capacity and may still hold values left over from removals.
   */
  public double[] data;
  /**
   * Count of live elements at the front of data.
   */
  public int size;

  /** Constructs a new mutable {@code DoubleArrayList} with default capacity. */
  public DoubleArrayList() {
    // Starts with room for ten elements and none in use.
    this(new double[10], 0, true);
  }

  @Override
  public boolean add(Object paramObject) {
    // A null element fails when it is unboxed, and a non-Double element fails the cast.
    addDouble((Double) paramObject);
    return true;
  }

  @Override
  public void add(int index, Object element) {
    // Unboxing happens before the mutability and index checks, so a bad element fails before
    // either check.
    double value = (Double) element;
    ensureMutable();
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(StringUtil.concat("Index:", index, ", Size:", size));
    }

    // When there is spare room, the tail shifts right in place. For example, size 3 and index 1
    // move the elements at slots 1 and 2 to slots 2 and 3.
    if (size < data.length) {
      // Shift everything over to make room
      System.arraycopy(data, index, data, index + 1, size - index);
    } else {
      // Resize to 1.5x the size
      int length = MathUtil.mulDivAdd(size, 3, 2, 1);
      double[] newArray = new double[length];

      // Copy the first part directly
      System.arraycopy(data, 0, newArray, 0, index);

      // Copy the rest shifted over by one to make room
      System.arraycopy(data, index, newArray, index + 1, size - index);
      data = newArray;
    }

    data[index] = value;
    size++;
    ++modCount;
  }

  @Override
  public boolean addAll(Collection collection) {
    ensureMutable();
    Charset charset = ProtoUtil.DEFAULT_CHARSET;
    // Calling getClass on a null collection throws NullPointerException, so a null argument fails
    // before anything is added.
    collection.getClass();
    // Other collections are handed to the base class. A DoubleArrayList is copied in bulk from its
    // array.
    if (!(collection instanceof DoubleArrayList)) {
      return super.addAll(collection);
    }
    DoubleArrayList other = (DoubleArrayList) collection;
    int sizeToAdd = other.size;
    if (sizeToAdd == 0) {
      return false;
    }
    // Checks that size plus sizeToAdd fits in an int before the sum is taken.
    int remaining = Integer.MAX_VALUE - size;
    if (remaining < sizeToAdd) {
      throw new OutOfMemoryError();
    }
    int newSize = size + sizeToAdd;
    // Grows to exactly the needed length, not by half again. For example, size 4, capacity 10 and
    // 8 new elements give an array of length 12.
    if (newSize > data.length) {
      data = Arrays.copyOf(data, newSize);
    }
    System.arraycopy(other.data, 0, data, size, other.size);
    size = newSize;
    ++modCount;
    return true;
  }

  @Override
  public CopyableList mutableCopyWithCapacity(int capacity) {
    // The copy must hold every current element. Arrays.copyOf zero-fills any extra capacity, and
    // the copy is always mutable.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    return new DoubleArrayList(Arrays.copyOf(data, capacity), size, true);
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) != -1;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Lists that are not DoubleArrayList fall back to the base class comparison.
    if (!(o instanceof DoubleArrayList)) {
      return super.equals(o);
    }
    DoubleArrayList other = (DoubleArrayList) o;
    if (size != other.size) {
      return false;
    }

    double[] arr = other.data;
    for (int i = 0; i < size; i++) {
      // Compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0. This matches how
      // hashCode treats each value.
      if (Double.doubleToLongBits(data[i]) != Double.doubleToLongBits(arr[i])) {
        return false;
      }
    }

    return true;
  }

  /**
   * Like {@link #add}, but more efficient in that it doesn't box the element.
   */
  public void addDouble(double value) {
    ensureMutable();
    // Grows only when every slot is in use, then writes at index size.
    if (size == data.length) {
      // Resize to 1.5x the size
      int length = MathUtil.mulDivAdd(size, 3, 2, 1);
      double[] newArray = new double[length];
      System.arraycopy(data, 0, newArray, 0, size);
      data = newArray;
    }
    data[size++] = value;
  }

  @Override
  public Object get(int i) {
    // An index at size or beyond is rejected even if the array has room there.
    checkIndex(i);
    return data[i];
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (int i = 0; i < size; i++) {
      long bits = Double.doubleToLongBits(data[i]);
      Charset charset = ProtoUtil.DEFAULT_CHARSET;
      // Each term equals Double.hashCode of the element and is folded in with the usual 31
      // multiplier, so element order changes the result.
      result = (31 * result) + ((int) (bits ^ (bits >>> 32)));
    }
    return result;
  }

  @Override
  public int indexOf(Object o) {
    // Anything that is not a Double, including null, is reported as absent.
    if (!(o instanceof Double)) {
      return -1;
    }
    double targetValue = (Double) o;
    int size = this.size;
    for (int i = 0; i < size; i++) {
      // Compares with ==, unlike equals, so 0.0 and -0.0 match each other and NaN is never found.
      if (data[i] == targetValue) {
        return i;
      }
    }
    return -1;
  }

  public void checkIndex(int index) {
    // Valid indexes run from 0 to size - 1.
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(StringUtil.concat("Index:", index, ", Size:", size));
    }
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    checkIndex(index);
    double value = data[index];
    // Removing the last element needs no shift, and its old value stays in the slot past size.
    if (index < size - 1) {
      // Shift everything over to replace the removed value
      System.arraycopy(data, index + 1, data, index, size - index - 1);
    }
    size--;
    ++modCount;
    return value;
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ensureMutable();
    // Only a reversed range is rejected here, and equal indexes remove nothing. For example, size
    // 10, fromIndex 2 and toIndex 5 move five elements from slot 5 to slot 2 and leave size 7.
    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }
    // Shift everything over to replace the removed values.
    System.arraycopy(data, toIndex, data, fromIndex, size - toIndex);
    size -= toIndex - fromIndex;
    ++modCount;
  }

  @Override
  public Object set(int index, Object element) {
    double value = (Double) element;
    ensureMutable();
    checkIndex(index);
    // Returns the old value. Replacing an element changes neither size nor modCount.
    double toReturn = data[index];
    data[index] = value;
    return toReturn;
  }

  @Override
  public int size() {
    return size;
  }

  /**
   * The array is stored as given, not copied, and size is taken as the count of elements already
   * at its front.
   */
  public DoubleArrayList(double[] data, int size, boolean isMutable) {
    super(isMutable);
    this.data = data;
    this.size = size;
  }
}
