/*
 * Singleton function that packs a Vector2D's u and v into a SizeValue through
 * CoroutineUtils.packFloatPair, the inverse of PackedIntSizeToPair.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToPackedIntSize extends Lambda implements Function1 {
    public static final PairToPackedIntSize INSTANCE = new PairToPackedIntSize();

    public PairToPackedIntSize() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        // A null vector is rejected here with an exception.
        Intrinsics.checkNotNullParameter(it, "it");
        return new SizeValue(CoroutineUtils.packFloatPair(it.u, it.v));
    }
}
