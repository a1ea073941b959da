/*
 * Singleton two-argument function that takes an IntrinsicMeasurable and a size and returns what B0
 * on that measurable gives for the size.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicSizeFunction2 extends Lambda implements Function2 {
    public static final IntrinsicSizeFunction2 INSTANCE = new IntrinsicSizeFunction2();

    public IntrinsicSizeFunction2() {
        super(2);
    }

    @Override
    public final Object invoke(Object measurable, Object height) {
        IntrinsicMeasurable preferences = (IntrinsicMeasurable) measurable;
        // The size arrives boxed as any Number and is narrowed with intValue, so 12.7 would become
        // 12.
        int width = ((Number) height).intValue();
        Intrinsics.checkNotNullParameter(preferences, "$this$intrinsicSize");
        return preferences.B0(width);
    }
}
