/*
 * Singleton function that copies a one-dimensional animation vector's value into a new ItemHolder,
 * the inverse of FloatToFloatVector.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatVectorToFloat extends Lambda implements Function1 {
    public static final FloatVectorToFloat INSTANCE = new FloatVectorToFloat();

    public FloatVectorToFloat() {
        super(1);
    }

    @Override
    public final Object invoke(Object animationVector1D) {
        AnimationVector1D it = (AnimationVector1D) animationVector1D;
        // The cast lets null through, so this check rejects it with an exception.
        Intrinsics.checkNotNullParameter(it, "it");
        return new ItemHolder(it.value);
    }
}
