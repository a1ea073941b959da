/*
 * Shared two-argument function: it casts the first argument to IntrinsicMeasurable and the second
 * to Number, then returns the measurable's measureIntrinsic result for that int constraint; a null
 * measurable fails the parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicSizeFunction6 extends Lambda implements Function2 {

    public static final IntrinsicSizeFunction6 INSTANCE = new IntrinsicSizeFunction6();

    public IntrinsicSizeFunction6() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        IntrinsicMeasurable n = (IntrinsicMeasurable) receiver;
        int constraint = ((Number) value).intValue();
        Intrinsics.checkNotNullParameter(n, "$this$intrinsicSize");
        return n.measureIntrinsic(constraint);
    }
}
