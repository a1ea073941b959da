package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Combines Marker2 and Function1; get maps a T to a V.
 */
public interface TypeConverter<T, V> extends Marker2<V>, Function1<T, V> {
    V get(T t);

    void reset();
}
