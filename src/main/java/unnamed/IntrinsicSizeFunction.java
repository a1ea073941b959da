/*
 * A two-argument function singleton that asks an IntrinsicMeasurable for getIntrinsicSize at an
 * integer extent and returns that result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicSizeFunction extends Lambda implements Function2 {
    public static final IntrinsicSizeFunction INSTANCE = new IntrinsicSizeFunction();

    public IntrinsicSizeFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IntrinsicMeasurable p0 = (IntrinsicMeasurable) obj;
        // Any Number is narrowed with intValue, so 12.7 becomes 12; a null receiver fails the
        // check below.
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(p0, "$this$intrinsicSize");
        return p0.getIntrinsicSize(intValue);
    }
}
