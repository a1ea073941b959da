/*
 * Singleton function that returns a one-dimensional animation vector's value as a boxed Float, the
 * inverse of NumberToFloatVector in floatConverter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatVectorToNumber extends Lambda implements Function1 {
    public static final FloatVectorToNumber INSTANCE = new FloatVectorToNumber();

    public FloatVectorToNumber() {
        super(1);
    }

    @Override
    public final Object invoke(Object animationVector1D) {
        AnimationVector1D it = (AnimationVector1D) animationVector1D;
        Intrinsics.checkNotNullParameter(it, "it");
        // A new box is returned for each call; callers should compare with equals, not identity.
        return Float.valueOf(it.value);
    }
}
