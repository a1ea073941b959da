/*
 * Stateless two-argument function, shared through INSTANCE, that asks an IntrinsicSizeSource for
 * its intrinsic size at a given integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicSizeLambda2
extends Lambda
implements Function2 {
    public static final IntrinsicSizeLambda2 INSTANCE = new IntrinsicSizeLambda2();

    public IntrinsicSizeLambda2() {
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        IntrinsicSizeSource measurable = (IntrinsicSizeSource)first;
        // Any Number is accepted here, and intValue drops any fractional part, so 12.9 becomes 12.
        int size = ((Number)second).intValue();
        Intrinsics.checkNotNullParameter(measurable, "$this$intrinsicSize");
        return measurable.intrinsicSize(size);
    }
}
