/*
 * Sorted long-keyed map held in parallel keys and values arrays that is never changed in place:
 * indexOfKey binary-searches the first size keys and insert returns a new map. Keys must be
 * ascending for both to work. insert treats null values as absent and drops them while copying.
 */
package unnamed;

public final class ImmutableLongMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public ImmutableLongMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /**
     * For two or more keys, returns the match index or -(insertion point + 1); keys 10, 20, 30 and
     * key 25: mid 1 gives diff -5 so left becomes 2, mid 2 gives diff 5 so right becomes 1, result
     * -3.
     */
    public final int indexOfKey(long key) {
        // Size 0 makes right -1, answered as not found without reading the arrays.
        int right = this.size - 1;
        if (right == -1) {
            return -1;
        }
        if (right == 0) {
            // a single key is compared directly
            long first = this.keys[0];
            if (first == key) {
                return 0;
            }
            return first > key ? -2 : -1;
        }
        int left = 0;
        while (left <= right) {
            // The unsigned shift halves left + right correctly even if the int sum overflows.
            int mid = (left + right) >>> 1;
            long diff = this.keys[mid] - key;

            if (diff < 0) {
                left = mid + 1;
            } else if (diff > 0) {
                right = mid - 1;
            } else {
                return mid;
            }
        }
        return -(left + 1);
    }

    // Returns a copy that keeps only the entries with non-null values and adds the new entry in key order.
    public final ImmutableLongMap insert(long key, Object value) {
        Object[] currentValues = this.values;
        int activeCount = 0;
        int length = currentValues.length;

        for (int i = 0; i < length; i++) {
            if (currentValues[i] != null) {
                activeCount++;
            }
        }

        // Keys 10, 20, 30 with values a, null, c and new key 25: capacity 3, 10 copied, 20
        // skipped, 25 placed at index 1, then the tail loop copies 30 to index 2.
        int newCapacity = activeCount + 1;
        long[] newKeys = new long[newCapacity];
        Object[] newValues = new Object[newCapacity];

        if (newCapacity > 1) {
            int targetIndex = 0;
            int sourceIndex = 0;

            while (targetIndex < newCapacity && sourceIndex < this.size) {
                long currentKey = this.keys[sourceIndex];
                Object currentValue = currentValues[sourceIndex];

                if (currentKey > key) {
                    newKeys[targetIndex] = key;
                    newValues[targetIndex] = value;
                    targetIndex++;
                    break;
                }

                if (currentValue != null) {
                    newKeys[targetIndex] = currentKey;
                    newValues[targetIndex] = currentValue;
                    targetIndex++;
                }
                sourceIndex++;
            }

            // No larger key was found, so the new key is the largest and takes the last slot.
            if (sourceIndex == this.size) {
                newKeys[newCapacity - 1] = key;
                newValues[newCapacity - 1] = value;
            } else {
                while (targetIndex < newCapacity) {
                    long sourceKey = this.keys[sourceIndex];
                    Object sourceValue = currentValues[sourceIndex];
                    if (sourceValue != null) {
                        newKeys[targetIndex] = sourceKey;
                        newValues[targetIndex] = sourceValue;
                        targetIndex++;
                    }
                    sourceIndex++;
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }

        return new ImmutableLongMap(newCapacity, newKeys, newValues);
    }
}
