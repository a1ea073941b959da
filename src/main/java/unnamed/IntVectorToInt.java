/*
 * Singleton function that reads a one-dimensional animation vector back as a boxed Integer, the
 * inverse of IntToIntVector.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntVectorToInt extends Lambda implements Function1 {
    public static final IntVectorToInt INSTANCE = new IntVectorToInt();

    public IntVectorToInt() {
        super(1);
    }

    @Override
    public final Object invoke(Object animationVector1D) {
        AnimationVector1D it = (AnimationVector1D) animationVector1D;
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast truncates toward zero rather than rounding: 2.9 gives 2 and -2.9 gives -2.
        return Integer.valueOf((int) it.value);
    }
}
