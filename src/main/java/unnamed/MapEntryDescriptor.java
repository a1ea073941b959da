/*
 * Describes one map entry for wire serialization. Metadata records the key and value field types
 * with their defaults, and computeSerializedSize adds the sizes of the key and value written as
 * two numbered fields.
 */
package unnamed;

public final class MapEntryDescriptor<K, V> {

    /**
     * Shared description of both field types and both defaults, built from the same constructor
     * arguments as key and value.
     */
    public final MapEntryDescriptor.Metadata<K, V> metadata;

    public final K key;
    public final V value;

    public MapEntryDescriptor(WireFieldType.ScalarFieldType keyType, WireFieldType valueType, Object value) {
        this.metadata = new MapEntryDescriptor.Metadata<K, V>(keyType, valueType, value);
        // The key always starts as the empty string and the value as the given object. Both casts
        // are unchecked, so nothing here checks them against K and V.
        this.key = (K) "";
        this.value = (V) value;
    }

    /**
     * Metadata contains all the information required for serializing/parsing key/value.
     */
    public static final class Metadata<K, V> {
        public final WireFieldType keyType;
        public final K defaultKey;
        public final WireFieldType valueType;
        public final V defaultValue;

        public Metadata(WireFieldType.ScalarFieldType keyType, WireFieldType valueType, Object value) {
            this.keyType = keyType;
            this.defaultKey = (K) "";
            this.valueType = valueType;
            this.defaultValue = (V) value;
        }
    }

    // the key is written as field 1 and the value as field 2
    public static <K, V> int computeSerializedSize(
            MapEntryDescriptor.Metadata<K, V> metadata, K key, V value) {
        // Each part is sized through FieldSizer with its own field type and number, so the entry's
        // size is the key field's size plus the value field's size.
        return FieldSizer.computeSize(metadata.keyType, 1, key)
                + FieldSizer.computeSize(metadata.valueType, 2, value);
    }
}
