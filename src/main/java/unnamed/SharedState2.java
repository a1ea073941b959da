/*
 * Computes the default size lazily through DefaultSizeProvider on first access, then caches the
 * result.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SharedState2 {
   public static final Lazy defaultSize$delegate = LazyKt.lazy(DefaultSizeProvider.INSTANCE);
}
