/*
 * Singleton function that passes a Vector2D's u and v through Conversions.convert and packs the
 * results into a PackedResult, the inverse of PackedSizeToPair.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToPackedSize extends Lambda implements Function1 {
    public static final PairToPackedSize INSTANCE = new PairToPackedSize();

    public PairToPackedSize() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        // A null vector is rejected here with an exception.
        Intrinsics.checkNotNullParameter(it, "it");
        return new PackedResult(PackedMath.pack(Conversions.convert(it.u), Conversions.convert(it.v)));
    }
}
