/*
 * A shared two-argument lambda that asks an IntrinsicMeasurable for its t() value at a given size.
 * The size is passed as a boxed Number.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicMeasureBlock extends Lambda implements Function2 {
    public static final IntrinsicMeasureBlock INSTANCE = new IntrinsicMeasureBlock();

    public IntrinsicMeasureBlock() {
        super(2);
    }

    @Override
    public final Object invoke(Object intrinsicMeasurable, Object num) {
        IntrinsicMeasurable intrinsicMeasurable2 = (IntrinsicMeasurable) intrinsicMeasurable;
        // Any Number is accepted and narrowed with intValue(), so a Double of 3.7 arrives as 3.
        int intValue = ((Number) num).intValue();
        Intrinsics.checkNotNullParameter(intrinsicMeasurable2, "intrinsicMeasurable");
        return intrinsicMeasurable2.t(intValue);
    }
}
