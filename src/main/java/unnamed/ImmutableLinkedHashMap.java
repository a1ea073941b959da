/*
 * Insertion-ordered map that can be frozen. put and putAll reject null keys and values. After
 * makeImmutable, or on the shared EMPTY instance, clear, put, putAll and remove throw
 * UnsupportedOperationException. equals and hashCode compare byte[] keys and values by content
 * rather than by identity. copy always returns a new mutable map.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedHashMap extends LinkedHashMap {
    public static final ImmutableLinkedHashMap EMPTY;
    /**
     * Public and non-final. Every new instance, copies included, starts as true until
     * makeImmutable or a direct write sets it false.
     */
    public boolean mutable = true;

    static {
        // EMPTY is frozen right after it is built, so any write to the shared empty map throws.
        ImmutableLinkedHashMap empty = new ImmutableLinkedHashMap();
        EMPTY = empty;
        empty.mutable = false;
    }

    public ImmutableLinkedHashMap() {
    }

    public static ImmutableLinkedHashMap getEmpty() {
        return EMPTY;
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    public final ImmutableLinkedHashMap copy() {
        // An empty source gives a fresh map. Otherwise the entries are copied in insertion order
        // into a new map that starts mutable, whatever this map's own state.
        return isEmpty() ? new ImmutableLinkedHashMap() : new ImmutableLinkedHashMap(this);
    }

    @Override
    public final Set entrySet() {
        // An empty map returns Collections.emptySet(), so equals and hashCode below see no
        // entries, and hashCode of an empty map is 0.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public final boolean equals(Object o) {
        // Non-Map arguments are unequal, and the same instance is equal without a scan. Otherwise
        // the sizes must match, and every key here must exist in the other map with an equal
        // value. Two byte[] values are compared element by element with Arrays.equals.
        if (o instanceof Map) {
            Map map = (Map) o;
            if (this != map) {
                if (size() != map.size()) {
                    return false;
                }
                for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                    if (!map.containsKey(entry.getKey())) {
                        return false;
                    }
                    Object value = entry.getValue();
                    Object obj = map.get(entry.getKey());
                    if (value instanceof byte[] && obj instanceof byte[]) {
                        if (!Arrays.equals((byte[]) value, (byte[]) obj)) {
                            return false;
                        }
                    } else if (!value.equals(obj)) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums value hash XOR key hash over all entries, so the result does not depend on
        // iteration order. A byte[] hash starts from the array length and folds each byte as
        // h*31+b: bytes {1, 2} give 2*31+1 = 63, then 63*31+2 = 1955. A result of 0, as for an
        // empty array, becomes 1.
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            Object key = entry.getKey();
            int keyHash;
            int hashCode = 1;
            if (key instanceof byte[]) {
                byte[] bArr = (byte[]) key;
                Charset charset = md6.a;
                int length = bArr.length;
                int i2 = length;
                for (int i3 = 0; i3 < length; i3++) {
                    i2 = (i2 * 31) + bArr[i3];
                }
                keyHash = i2 == 0 ? 1 : i2;
            } else {
                keyHash = key.hashCode();
            }
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                byte[] bArr2 = (byte[]) value;
                Charset charset2 = md6.a;
                int length2 = bArr2.length;
                int i4 = length2;
                for (int i5 = 0; i5 < length2; i5++) {
                    i4 = (i4 * 31) + bArr2[i5];
                }
                hashCode = i4 == 0 ? 1 : i4;
            } else {
                hashCode = value.hashCode();
            }
            i += hashCode ^ keyHash;
        }
        return i;
    }

    public final boolean isMutable() {
        return this.mutable;
    }

    public final void makeImmutable() {
        this.mutable = false;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        checkMutable();
        Charset charset = md6.a;
        // Each getClass call throws NullPointerException on a null key or value, before anything
        // is stored.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every entry is checked for nulls before super.putAll, so a null anywhere leaves this map
        // unchanged.
        for (Object obj : map.keySet()) {
            Charset charset = md6.a;
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    public ImmutableLinkedHashMap(Map map) {
        super(map);
    }
}
