/*
 * An abstract store read through typed keys: getValue returns the value for one Key2, and
 * getAllValues returns the whole map. A Key2's identity rests only on its name, so keys built from
 * the same string are equal and hash alike, whatever their type argument.
 */
package unnamed;

import java.util.Map;

public abstract class TypedStore {
    public abstract <T> T getValue(Key2<T> key);

    public abstract Map<Key2<?>, Object> getAllValues();

    public static final class Builder<TKey> {

    }

    public static final class Key2<TKey> {
        public final String name;

        public Key2(String str) {
            this.name = str;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean z = false;
            if (obj instanceof Key2) {
                String str = this.name;
                String str2 = ((Key2) obj).name;
                // Null-safe comparison: two keys whose names are both null count as equal.
                if (str != null ? str.equals(str2) : str2 == null) {
                    z = true;
                }
            }
            return z;
        }

        @Override
        public final int hashCode() {
            return this.name.hashCode();
        }

        @Override
        public final String toString() {
            return this.name;
        }
    }
}
