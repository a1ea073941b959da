/*
 * ResultSource that can be turned, through a ValueConverter from T to a Value subtype V, into a
 * ConvertedSource of V.
 */
package unnamed;

public interface LiveDataMapper<T> extends ResultSource<T> {
    <V extends Value> ConvertedSource<V> transform(ValueConverter<T, V> transformer);
}
