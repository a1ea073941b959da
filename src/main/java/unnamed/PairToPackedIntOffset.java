/*
 * Singleton function that packs a Vector2D's u and v into an Offset through
 * HtmlSpanHelper.packOffset, the inverse of PackedIntOffsetToPair.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairToPackedIntOffset extends Lambda implements Function1 {
    public static final PairToPackedIntOffset INSTANCE = new PairToPackedIntOffset();

    public PairToPackedIntOffset() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector2D) {
        Vector2D it = (Vector2D) vector2D;
        // A null vector is rejected here with an exception.
        Intrinsics.checkNotNullParameter(it, "it");
        return new Offset(HtmlSpanHelper.packOffset(it.u, it.v));
    }
}
