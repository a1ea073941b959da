/*
 * A Map.Entry bound to a MixedEntryMap and ordered by its key. equals and hashCode follow the
 * Map.Entry contract, so it equals any Map.Entry with an equal key and value. setValue asks the
 * owner's checkMutable before replacing the value and returns the old one.
 */
package unnamed;

import java.util.Map;

public final class SortedEntry implements Map.Entry, Comparable {

    public final Comparable key;

    public final MixedEntryMap owner;
    public Object value;

    public SortedEntry(MixedEntryMap mixedEntryMap, Comparable comparable, Object obj) {
        this.owner = mixedEntryMap;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be a SortedEntry, or the cast throws ClassCastException; a null key
        // here throws NullPointerException.
        return this.key.compareTo(((SortedEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = this.key;
        Object key = entry.getKey();
        if (obj2 != null ? obj2.equals(key) : key == null) {
            Object obj3 = this.value;
            Object value = entry.getValue();
            return obj3 != null ? obj3.equals(value) : value == null;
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
        Object obj = this.key;
        int i = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.value;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        // Null parts count as 0, so a key hash of 5 and a value hash of 3 give 5 ^ 3 = 6.
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object obj) {
        int i = MixedEntryMap.DEFAULT_FLAG;
        // The check runs before the assignment, so if it throws, the stored value stays unchanged.
        this.owner.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
