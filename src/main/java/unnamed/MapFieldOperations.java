/*
 * Implements MapOperations for MapField values by casting the untyped Object arguments to MapField
 * or MapEntry, so a wrong argument type surfaces as ClassCastException. getSerializedSize totals a
 * map field's encoded size entry by entry, while makeImmutable and mergeMaps manage the field's
 * mutable flag. The remaining two methods are a plain cast and a field read.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class MapFieldOperations implements MapOperations {
    @Override // unnamed.MapOperations
    public final int getSerializedSize(Object obj, int i, Object obj2) {
        MapField mapField = (MapField) obj;
        MapEntry mapEntry = (MapEntry) obj2;
        int i2 = 0;
        if (!mapField.isEmpty()) {
            // Each entry costs a tag, a varint length prefix and the entry body: with a tag size
            // of 1, an entry body of 10 bytes and a one-byte varint for 10, the entry adds 12. An
            // empty map returns 0.
            for (final Map.Entry entry : (Set<Map.Entry>) mapField.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // The result is unused; the call throws NullPointerException when mapEntry is
                // null, and only when the map has at least one entry.
                mapEntry.getClass();
                int computeTagSize = CodedOutput.computeTagSize(i);
                final int computeSerializedSize = MapEntry.computeSerializedSize(mapEntry.metadata, key, value);
                i2 += CodedOutput.computeVarintSize(computeSerializedSize) + computeSerializedSize + computeTagSize;
            }
        }
        return i2;
    }

    @Override // unnamed.MapOperations
    public final Object makeImmutable(Object obj) {
        ((MapField) obj).mutable = false;
        return obj;
    }

    @Override // unnamed.MapOperations
    public final MapField toMapField(Object obj) {
        return (MapField) obj;
    }

    @Override // unnamed.MapOperations
    public final MapEntry.Metadata<?, ?> getMetadata(Object obj) {
        return ((MapEntry) obj).metadata;
    }

    @Override // unnamed.MapOperations
    public final MapField mergeMaps(Object obj, Object obj2) {
        MapField mapField = (MapField) obj;
        MapField otherField = (MapField) obj2;
        // When the second map is empty, the first map is returned exactly as passed, even if it is
        // immutable.
        if (!otherField.isEmpty()) {
            if (!mapField.mutable) {
                // An immutable target is copied first, so the caller's frozen map stays untouched
                // and the returned object is not the one passed in.
                mapField = mapField.copy();
            }
            mapField.ensureMutable();
            if (!otherField.isEmpty()) {
                mapField.putAll(otherField);
            }
        }
        return mapField;
    }
}
