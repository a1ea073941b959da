/*
 * Pairs a read-only map type with a mutable Builder map; toBuilder and build convert between the
 * two forms.
 */
package unnamed;

import java.util.Map;

public interface ImmutableMap<K, V> extends Map, ReadOnlyMarker {

    public interface Builder<K, V> extends Map<K, V>, MutableMapMarker {
        ImmutableMap<K, V> build();
    }

    ImmutableMap.Builder<K, V> toBuilder();
}
