package unnamed;

/**
 * Combines Marker2 and UnaryFunction; get maps a T to a V.
 */
public interface TypeConverter<T, V> extends Marker2<V>, UnaryFunction<T, V> {
    V get(T t);

    void reset();
}
