/*
 * Immutable set that keeps its elements in one array and looks values up in a separate
 * open-addressing table. contains mixes the target's hash, then probes linearly, wrapping with
 * tableMask, until it hits a match or a null slot. Iteration and r_3 go through a list over the
 * elements array that is built on first use and cached in b. The constructor stores its arguments
 * as given, so hash code, size, mask and table must already agree with elements.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;

public final class SmallImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final SmallImmutableSet EMPTY = new SmallImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);

    /**
     * The hash code of the set.
     */
    public final transient int hashCodeValue;

    /**
     * The hash table mask.
     */
    public final transient int tableMask;

    /**
     * The hash table.
     */
    public final transient Object[] hashTable;

    /**
     * The elements in the set.
     */
    public final transient Object[] elements;

    /**
     * The number of elements in the set.
     */
    public final transient int size;

    public SmallImmutableSet(int hashCode, int tableMask, int elementCount, Object[] elements, Object[] hashTable) {
        this.elements = elements;
        this.hashCodeValue = hashCode;
        this.hashTable = hashTable;
        this.tableMask = tableMask;
        this.size = elementCount;
    }

    @Override
    public final boolean contains(final @CheckForNull Object target) {
        // Null is never a member, and an empty table returns early, since masking would otherwise
        // index slot 0 of a zero-length array.
        if (target == null || hashTable.length == 0) {
            return false;
        }

        // Smear the hash code before using it as a table index.
        int h1 = target.hashCode();
        // Multiply, rotate and multiply spread the high bits of the hash into the low bits that
        // tableMask keeps.
        h1 *= 0xcc9e2d51;
        int i = Integer.rotateLeft(h1, 15);
        i *= 0x1b873593;

        // Find an exact match or an empty slot:
        for (; ; ++i) {
            // Masking wraps the probe past the end; with tableMask 7, for example, index 8 becomes
            // 0. The table needs at least one null slot, or a search for an absent value would
            // loop forever.
            i &= tableMask;
            final Object candidate = hashTable[i];
            if (candidate == null) {
                // Slot is empty, the set doesn't have the value
                return false;
            }
            if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        // b is filled on first use and reused by later calls here and in r_3.
        ImmutableList list = this.b;
        if (list == null) {
            list = buildList();
            this.b = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final void e(Object[] dst) {
        int size = this.size;
        // Copies the first size elements into dst from index 0, so dst must have room for at least
        // size entries.
        System.arraycopy(elements, 0, dst, 0, size);
    }

    @Override
    public final Object[] internalArray() {
        // Returns the field itself; internalArrayStart and internalArrayEnd bound the part in use.
        return elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int hashCode() {
        return hashCodeValue;
    }

    @Override
    public final zr6 r_3() {
        // Shares the cached list with iterator(), and both start the list iterator at index 0.
        ImmutableList list = this.b;
        if (list == null) {
            list = buildList();
            this.b = list;
        }
        return list.listIterator(0);
    }

    public final RegularImmutableList buildList() {
        Object[] elements = this.elements;
        return ImmutableList.t(size, elements);
    }
}
