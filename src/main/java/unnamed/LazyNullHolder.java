/*
 * Holds one shared lazy value whose initializer is NullSupplier, so the value is null.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyNullHolder {
    public static final Lazy lazyNull = LazyKt.lazy(NullSupplier.INSTANCE);
}
