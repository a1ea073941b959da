/*
 * Singleton function that copies an RectF2's left, top, right and bottom into a Vector4, the
 * forward half of rectConverter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RectToVector4 extends Lambda implements Function1 {
    public static final RectToVector4 INSTANCE = new RectToVector4();

    public RectToVector4() {
        super(1);
    }

    @Override
    public final Object invoke(Object rect) {
        RectF2 it = (RectF2) rect;
        Intrinsics.checkNotNullParameter(it, "it");
        return new Vector4(it.left, it.top, it.right, it.bottom);
    }
}
