/*
 * Holds one shared Lazy made by Kotlin's lazy with its default synchronized mode, so Initializer
 * produces its ValueHolder(0) once, on first access.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class LazyHolder2 {
    public static final Lazy lazyValue = LazyKt.lazy(Initializer.INSTANCE);
}
