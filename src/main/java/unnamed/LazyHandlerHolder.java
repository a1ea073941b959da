/*
 * Holds a lazily created handler that resolves to null on first access.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class LazyHandlerHolder {
    public static final Lazy<Function1<LayoutPosition, Unit>> lazyHandler = LazyKt.lazy(NullSupplier.INSTANCE);
}
