/*
 * Converts a Vector2D into a PackedOffset by packing its two floats into one long.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SizeToVector extends Lambda implements Function1 {
    public static final SizeToVector INSTANCE = new SizeToVector();

    public SizeToVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Vector2D it = (Vector2D) obj;
        // A null vector throws before any packing takes place.
        Intrinsics.checkNotNullParameter(it, "it");
        long packed = HtmlSpanHelper.packOffset(it.firstValue, it.secondValue);
        return new PackedOffset(packed);
    }
}
