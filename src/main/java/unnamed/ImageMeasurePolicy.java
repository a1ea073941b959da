/*
 * Measure policy for the Image node. It ignores the measurables and reports a size equal to the
 * constraints' maximum width and height, with no alignment lines and ImageLayoutLambda's empty
 * placement. All four intrinsic size queries are passed to ViewFinder together with this policy.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;

public final class ImageMeasurePolicy implements MeasurePolicy {
    public static final ImageMeasurePolicy INSTANCE = new ImageMeasurePolicy();

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List<? extends Measurable> list, long j) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$Layout");
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 0>");
        // Example: incoming constraints with a maximum of 400 by 300 yield a 400 by 300 layout.
        int maxWidth = Constraints.maxWidth(j);
        int maxHeight = Constraints.maxHeight(j);
        ImageLayoutLambda imageLayoutLambda = ImageLayoutLambda.INSTANCE;
        return measureScope.layout(maxWidth, maxHeight, EmptyMap.INSTANCE, imageLayoutLambda);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        return ViewFinder.maxIntrinsicHeight(this, scope, list, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        return ViewFinder.maxIntrinsicWidth(this, scope, list, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        return ViewFinder.minIntrinsicHeight(this, scope, list, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        return ViewFinder.minIntrinsicWidth(this, scope, list, i);
    }
}
