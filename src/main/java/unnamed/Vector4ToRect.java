/*
 * Singleton function that copies a Vector4's x, y, z and w into a new RectF2's left, top, right
 * and bottom, the inverse of RectToVector4.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class Vector4ToRect extends Lambda implements Function1 {
    public static final Vector4ToRect INSTANCE = new Vector4ToRect();

    public Vector4ToRect() {
        super(1);
    }

    @Override
    public final Object invoke(Object vector4) {
        Vector4 it = (Vector4) vector4;
        Intrinsics.checkNotNullParameter(it, "it");
        return new RectF2(it.x, it.y, it.z, it.w);
    }
}
