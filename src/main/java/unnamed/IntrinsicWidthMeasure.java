/*
 * A stateless two-argument lambda, shared through INSTANCE. It takes an IntrinsicMeasurable and a
 * Number and returns the measurable's intrinsic width for that number as a boxed Integer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicWidthMeasure extends Lambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final IntrinsicWidthMeasure INSTANCE = new IntrinsicWidthMeasure();

    public IntrinsicWidthMeasure() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object constraint) {
        IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) obj;
        // The second argument arrives boxed; any Number is narrowed to int.
        int intValue = ((Number) constraint).intValue();
        Intrinsics.checkNotNullParameter(intrinsicMeasurable, "intrinsicMeasurable");
        // The result is boxed because the Function2 contract returns Object.
        return Integer.valueOf(intrinsicMeasurable.intrinsicWidth(intValue));
    }
}
