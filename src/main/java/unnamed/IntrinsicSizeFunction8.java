/*
 * Singleton two-argument function that takes an intrinsic measurable and a height and returns the
 * measurable's intrinsicWidth at that height.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicSizeFunction8 extends Lambda implements Function2 {
    public static final IntrinsicSizeFunction8 INSTANCE = new IntrinsicSizeFunction8();

    public IntrinsicSizeFunction8() {
        super(2);
    }

    @Override
    public final Object invoke(Object intrinsicMeasurable, Object h) {
        IntrinsicMeasurable $this$intrinsicSize = (IntrinsicMeasurable) intrinsicMeasurable;
        // The height arrives boxed; any Number is accepted, and a non-integral value is truncated
        // by intValue.
        int height = ((Number) h).intValue();
        // The first argument is the receiver and must not be null.
        Intrinsics.checkNotNullParameter($this$intrinsicSize, "$this$intrinsicSize");
        return $this$intrinsicSize.intrinsicWidth(height);
    }
}
