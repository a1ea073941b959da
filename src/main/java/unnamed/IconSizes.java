/*
 * Holds two constants: a lazy value produced by AlwaysTrueSupplier and a packed 48-by-48 icon
 * size.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class IconSizes {

    public static final Lazy cachedLazy = LazyKt.lazy(AlwaysTrueSupplier.INSTANCE);
    public static final long iconSize = SizePacker.pack(48F, 48F);
}
