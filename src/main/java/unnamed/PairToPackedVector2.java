/*
 * Singleton function that passes a Vector2D's u and v through Conversions.convert and packs the
 * results into a PackedSize, the inverse of PackedVector2ToPair.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToPackedVector2 extends Lambda implements Function1 {
    public static final PairToPackedVector2 INSTANCE = new PairToPackedVector2();

    public PairToPackedVector2() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        // A null vector is rejected here with an exception.
        Intrinsics.checkNotNullParameter(it, "it");
        return new PackedSize(PackedIntPair.pack(Conversions.convert(it.u), Conversions.convert(it.v)));
    }
}
