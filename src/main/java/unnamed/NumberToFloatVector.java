/*
 * Singleton function that turns any Number into a one-dimensional animation vector through its
 * float value, the forward half of floatConverter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NumberToFloatVector extends Lambda implements Function1 {
    public static final NumberToFloatVector INSTANCE = new NumberToFloatVector();

    public NumberToFloatVector() {
        super(1);
    }

    @Override
    public final Object invoke(Object n) {
        return new AnimationVector1D(((Number) n).floatValue());
    }
}
