/*
 * Marker interface that adds no members to TypeConverter.
 */
package unnamed;

public interface TypedConverter<T, V> extends TypeConverter<T, V> {
}
