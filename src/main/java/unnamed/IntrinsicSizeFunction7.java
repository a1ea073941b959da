/*
 * Stateless two-argument function shared through INSTANCE. It takes an IntrinsicMeasurable
 * receiver and a boxed int, and returns what the measurable's B0 gives for that int.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.IntrinsicMeasurable;

public final class IntrinsicSizeFunction7 extends Lambda implements Function2 {
    public static final IntrinsicSizeFunction7 INSTANCE = new IntrinsicSizeFunction7();

    public IntrinsicSizeFunction7() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object size) {
        IntrinsicMeasurable measurable = (IntrinsicMeasurable) receiver;
        int i = ((Number) size).intValue();
        // A null receiver fails here with Kotlin's null-parameter error before B0 is reached.
        Intrinsics.checkNotNullParameter(measurable, "$this$intrinsicSize");
        return measurable.B0(i);
    }
}
