/*
 * One key-value entry owned by a SortedArrayMap. Entries order themselves by key, compare and hash
 * like any Map.Entry, and route every value change through the owning map.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Map.Entry, Comparable {
    public final SortedArrayMap owner;
    public final Comparable key;
    public Object value;

    public SortedMapEntry(SortedArrayMap sortedArrayMap, Comparable comparable, Object obj) {
        this.owner = sortedArrayMap;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be another SortedMapEntry and this key must be non-null, or a
        // ClassCastException or NullPointerException is thrown.
        return this.key.compareTo(((SortedMapEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Map.Entry with an equal key and value matches, with null equal only to null, as the
        // Map.Entry contract requires.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            if (this.key == null ? entry.getKey() == null : this.key.equals(entry.getKey())) {
                Object ownValue = this.value;
                Object value = entry.getValue();
                if (ownValue == null ? value == null : ownValue.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int hashCode = this.key == null ? 0 : this.key.hashCode();
        if (this.value != null) {
            i = this.value.hashCode();
        }
        // XOR of the key and value hashes, with null counting as 0, is the Map.Entry hashCode rule
        // and keeps this consistent with equals.
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object obj) {
        int i = SortedArrayMap.sizeLimit;
        // The owner check runs before the write, so if it throws the old value is kept.
        this.owner.checkMutable();
        Object previous = this.value;
        this.value = obj;
        return previous;
    }

    @Override
    public final String toString() {
        Comparable comparable = this.key;
        Object obj = this.value;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(comparable);
        stringBuilder.append("=");
        stringBuilder.append(obj);
        return stringBuilder.toString();
    }
}
