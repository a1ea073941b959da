/*
 * Singleton function that wraps an ItemHolder's float value in a one-dimensional animation vector,
 * the forward half of floatVectorConverter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatToFloatVector extends Lambda implements Function1 {
    public static final FloatToFloatVector INSTANCE = new FloatToFloatVector();

    public FloatToFloatVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        float holdValue = ((ItemHolder) it).value;

        return new AnimationVector1D(holdValue);
    }
}
