/*
 * Singleton two-argument function that takes an IntrinsicMeasurable and an integer size, then
 * returns whatever calling i on the measurable with that size returns.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicMeasureMapper extends Lambda implements Function2<Object, Object, Object> {

    public static final IntrinsicMeasureMapper instance = new IntrinsicMeasureMapper();

    public IntrinsicMeasureMapper() {
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) first;
        // Any Number is accepted for the size and narrowed with intValue, so a Long or Double
        // argument is truncated to an int.
        int intValue = ((Number) second).intValue();
        // The cast above lets null through, so a null measurable fails here with a named-parameter
        // exception instead of at the call below.
        Intrinsics.checkNotNullParameter(intrinsicMeasurable, "intrinsicMeasurable");
        return intrinsicMeasurable.i(intValue);
    }
}
