/*
 * Holds one shared Kotlin Lazy whose value, computed on first access through NullSupplier, is
 * null.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class SharedHolder3 {
	public static final Lazy lazyNull = LazyKt.lazy(NullSupplier.INSTANCE);
}
