/*
 * Immutable pair of an index and a value that may be null, with value-based equality, hashing and
 * a readable toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * A value paired with its index.
 *
 * @param <T> the type of value.
 */
public final class IndexedValue<T> {
    public final int index;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public final T value;

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the value hash in with the usual multiplier 31, and a null value counts as 0. For
        // example, index 2 with a null value gives 62.
        int result = this.index;
        return result * 31 + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof IndexedValue)) {
            return false;
        } else {
            IndexedValue other = (IndexedValue) o;
            if (this.index != other.index) {
                return false;
            } else {
                // Compares without failing on null, so two null values count as equal.
                return Intrinsics.areEqual(this.value, other.value);
            }
        }
    }
}
