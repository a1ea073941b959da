/*
 * Holds shared static values: one created lazily from UnitProvider.INSTANCE, and two RippleAlpha
 * sets of four floats.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class InsetsConfig {

    public static final Lazy lazyUnit = LazyKt.lazy(UnitProvider.INSTANCE);
    public static final RippleAlpha largeInsets = new RippleAlpha(0.16F, 0.24F, 0.08F, 0.24F);
    public static final RippleAlpha smallInsets = new RippleAlpha(0.08F, 0.12F, 0.04F, 0.12F);
}
