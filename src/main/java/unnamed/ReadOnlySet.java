/*
 * Base for immutable sets whose elements are deduplicated into an open-addressed hash table.
 * construct picks an empty, a singleton or a table-backed set by element count. It sizes the table
 * with chooseTableSize so that the table stays below about 70% full, spreads each hash, and uses
 * linear probing to drop duplicates. equals returns early when two table-backed sets have
 * different hashes, and otherwise compares size and uses containsAll. hashCode sums the element
 * hashes, which matches the Set contract.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ReadOnlySet extends ImmutableCollectionBase implements Set {
    public static final int SERIAL_VERSION = 0;

    @CheckForNull
    public transient ReadOnlyList asList;

    /**
     * Returns the smallest power of two, at least 4, whose 70% load reaches tableSize; for
     * example, setSize 5 gives highestOneBit(4) = 4, which doubles to 8, and 8*0.7 = 5.6 ≥ 5, so
     * the result is 8.
     */
    public static int chooseTableSize(int setSize) {
        int tableSize = Math.max(setSize, 2);
        // Above this bound the doubling would overflow, so sizes up to 2^30 are capped at 2^30,
        // and larger sizes are rejected.
        if (tableSize < 751619276) {
            int result = Integer.highestOneBit(tableSize - 1);
            do {
                result += result;
            } while (result * 0.7 < tableSize);
            return result;

        } else if (tableSize < 1073741824) {
            return 1073741824;
        } else {
            throw new IllegalArgumentException("collection too large");
        }
    }

    public static ReadOnlySet construct(int n, Object... objectsToCopy) {
        switch (n) {
            case 0: {
                // An n of 0 returns the shared EMPTY set and ignores the array.
                ReadOnlySet constant = RegularReadOnlySet.EMPTY;
                return constant;
            }
            case 1: {
                Object o = objectsToCopy[0];
                // getClass makes a null element fail with a NullPointerException.
                o.getClass();
                return new SingletonReadOnlySet(o);
            }
            default: {
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniques = 0;
                // Unique elements are compacted in place at the front of objectsToCopy, so the
                // caller's array is overwritten.
                for (int i = 0; i < n; i++) {
                    Object element = objectsToCopy[i];
                    if (element == null) {
                        throw new NullPointerException(StringFormats.concat("at index ", i));
                    }
                    int hash = element.hashCode();
                    // spread the hash bits before probing the table
                    int h = (int) (Integer.rotateLeft((int) (hash * -862048943L), 15) * 461845907L);

                    while (true) {
                        int index = h & mask;
                        Object existingElement = table[index];
                        if (existingElement == null) {
                            // No collision
                            objectsToCopy[uniques] = element;
                            table[index] = element;
                            // Sums the raw hash of each unique element, which is the same value
                            // that hashCode() would compute by iteration.
                            hashCode += hash;
                            uniques++;
                            break;
                        } else if (existingElement.equals(element)) {
                            // Duplicate found
                            break;
                        }
                        // Moves to the next slot after a non-equal occupant; the mask wraps the
                        // slot index, and the load limit keeps a free slot available.
                        h++;
                    }
                }
                // Clears the leftover tail past the unique prefix so that no stale duplicates
                // remain in the array.
                Arrays.fill(objectsToCopy, uniques, n, null);
                if (uniques == 1) {
                    Object o = objectsToCopy[0];
                    o.getClass();
                    return new SingletonReadOnlySet(o);
                } else if (chooseTableSize(uniques) < tableSize / 2) {
                    return construct(uniques, objectsToCopy);
                } else {
                    Object[] elements;
                    // Small sets get an exact-length copy; larger ones take over the whole array,
                    // including its null tail.
                    if (uniques < 10) {
                        elements = Arrays.copyOf(objectsToCopy, uniques);
                    } else {
                        elements = objectsToCopy;
                    }
                    return new RegularReadOnlySet(hashCode, mask, uniques, elements, table);

                }
            }
        }
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        // The hash comparison is used only when both sides are RegularReadOnlySet instances.
        if (object instanceof ReadOnlySet && (this instanceof RegularReadOnlySet)) {
            ReadOnlySet readOnlySet = (ReadOnlySet) object;
            readOnlySet.getClass();
            if ((readOnlySet instanceof RegularReadOnlySet) && hashCode() != object.hashCode()) {
                return false;
            }
        }
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                if (size() == set.size()) {
                    return containsAll(set);
                }
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int sum = 0;
        Iterator it = iterator();
        while (it.hasNext()) {
            Object next = it.next();
            sum += next != null ? next.hashCode() : 0;
        }
        return sum;
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    /**
     * Subclasses supply the traversal that iterator and hashCode rely on.
     */
    public abstract ReadOnlyIterator createIterator();
}
