/*
 * Shared two-argument Kotlin lambda that takes an IntrinsicMeasurable and an integer size, checks
 * that the measurable is non-null, and returns the result of calling i on it with that size.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicSizeFunction3 extends Lambda implements Function2 {
    public static final IntrinsicSizeFunction3 INSTANCE = new IntrinsicSizeFunction3();

    public IntrinsicSizeFunction3() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object size) {
        IntrinsicMeasurable measurable = (IntrinsicMeasurable) receiver;
        int value = ((Number) size).intValue();
        Intrinsics.checkNotNullParameter(measurable, "$this$intrinsicSize");
        return measurable.i(value);
    }

}
