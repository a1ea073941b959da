/*
 * A map keyed by object identity rather than equals, kept as two parallel arrays sorted by
 * System.identityHashCode so that lookups use binary search. indexOf finds a key's slot or its
 * insertion point, and get and put both go through it. put shifts both arrays to keep the order
 * and doubles them when they are full. keys, values and size must stay in step: the entries below
 * size are the live ones, in hash order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityMap<Key, Value> {
    public Object[] keys = new Object[16];
    public Object[] values = new Object[16];
    public int size;

    //键按 System.identityHashCode 升序存放，二分查找
    //返回值大于等于 0，说明能找到此 key ，其下标为返回值
    //返回值小于 0，说明找不到此 key ，其应插入的位置为 (-(返回值) - 1)
    public final int indexOf(Object key) {
        int i = System.identityHashCode(key);
        int low = 0;
        int high = this.size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum without turning negative even if low + high
            // overflows int.
            int middleIndex = (low + high) >>> 1;
            int currentHashCode = System.identityHashCode(keys[middleIndex]);
            if (currentHashCode < i) {
                low = middleIndex + 1;
            } else if (currentHashCode > i) {
                high = middleIndex - 1;
            } else if (key == keys[middleIndex]) {
                return middleIndex;
            } else { //哈希值相同但不是同一个 key，先倒向查找一遍，再正向查找
                // Keys with equal hashes sit next to each other, so each scan stops at the first
                // different hash; e.g. with hashes [5,7,7,7,9] and a hash match at index 2, it
                // checks index 1 and then index 3.
                for (int j = middleIndex - 1; j > -1; j--) {
                    Object keyCurrent = this.keys[j];
                    if (keyCurrent == key) {
                        return j;
                    }
                    currentHashCode = System.identityHashCode(keyCurrent);
                    if (currentHashCode != i) {
                        break;
                    }
                }
                middleIndex++;
                int length = this.size;
                while (middleIndex < length) {
                    Object keyCurrent2 = this.keys[middleIndex];
                    if (keyCurrent2 == key) {
                        return middleIndex;
                    }
                    currentHashCode = System.identityHashCode(keyCurrent2);
                    if (currentHashCode != i) {
                        break;
                    }
                    middleIndex++;
                }
                // On a miss the insertion point is just past the run of equal hashes, so a new key
                // with a colliding hash goes after the existing ones.
                return - middleIndex - 1;
            }
        }
        // low is where the key's hash fits in the order, e.g. an empty map returns -1, meaning
        // insert at 0.
        return - (low + 1);
    }

    public final Value get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        int index = this.indexOf(key);
        if (index >= 0) {
            return (Value) this.values[index];
        } else {
            return null;
        }
    }

    public final void put(Key key, Value value) {
        Intrinsics.checkNotNullParameter(key, "key");
        int i = this.indexOf(key);
        if (i >= 0) {
            this.values[i] = value;
        } else {
            // Turns indexOf's negative result back into the insertion slot, e.g. -3 gives 2.
            int insertIndex = -(i + 1);
            //空间扩容
            int uSize = this.size;
            Object[] uKeys = this.keys;
            // Growth happens only when the array is exactly full, and capacity doubles, 16 then
            // 32.
            boolean expand = uSize == uKeys.length;
            Object[] newKeys = expand ? new Object[uSize * 2] : uKeys;

            //先后移
            ArrayCopy.copyInto(
                    insertIndex + 1,
                    insertIndex,
                    uSize,
                    uKeys,
                    newKeys);

            //后拷贝
            if (expand) {
                // Only on growth must the entries before insertIndex be carried into the new
                // array; without growth they are already in place.
                ArrayCopy.copyIntoDefault(this.keys, newKeys, 0, 0, insertIndex, 6);
            }

            //存 key
            newKeys[insertIndex] = key;
            this.keys = newKeys;

            //空间扩容
            Object[] newValues = expand ? (new Object[this.size * 2]) : this.values;

            //value 后移 先后移
            Object[] oldValues = this.values;
            // The values array reuses the insertIndex and expand decision made for the keys. size
            // is incremented only after both arrays are updated, so here it still holds the old
            // count.
            int u2Size = this.size;
            ArrayCopy.copyInto(
                    insertIndex + 1,
                    insertIndex,
                    u2Size,
                    oldValues,
                    newValues);

            //value 后拷贝
            if (expand) {
                ArrayCopy.copyIntoDefault(this.values, newValues, 0, 0, insertIndex, 6);
            }

            //存 value
            newValues[insertIndex] = value;
            this.values = newValues;
            // size grows only for a new key; replacing the value of an existing key leaves it
            // unchanged.
            ++this.size;
        }
    }
}
