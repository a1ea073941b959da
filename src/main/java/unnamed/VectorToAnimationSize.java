/*
 * Turns a Vector2D back into a FloatSize by packing x and y into one long. This is the reverse of
 * the size-to-vector conversion, and a null vector is rejected.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VectorToAnimationSize extends Lambda implements Function1 {
    public static final VectorToAnimationSize INSTANCE = new VectorToAnimationSize();

    public VectorToAnimationSize() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Vector2D vector2D = (Vector2D) obj;
        Intrinsics.checkNotNullParameter(vector2D, "it");
        // x and y go in that order, so the conversion back returns x as the first float and y as
        // the second.
        return new FloatSize(Helpers.packFloats(vector2D.x, vector2D.y));
    }
}
