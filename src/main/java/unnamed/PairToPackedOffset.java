/*
 * Singleton function that packs a Vector2D's u and v into a PackedOffset through
 * ViewHelper.packFloats, the inverse of PackedOffsetToPair.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToPackedOffset extends Lambda implements Function1 {
    public static final PairToPackedOffset INSTANCE = new PairToPackedOffset();

    public PairToPackedOffset() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        // A null vector is rejected here with an exception.
        Intrinsics.checkNotNullParameter(it, "it");
        return new PackedOffset(ViewHelper.packFloats(it.u, it.v));
    }
}
