/*
 * Measures a layout that places nothing: it ignores its children and takes a size from the
 * constraints only on a fixed axis. Intrinsic measurements go to ViewFinder's shared helpers.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;

public final class ContentMeasurePolicy
        implements MeasurePolicy {
    public static final ContentMeasurePolicy INSTANCE = new ContentMeasurePolicy();

    @Override
    public final MeasureResult measure(final MeasureScope measureScope, final List<? extends Measurable> measurables, final long constraints) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        Intrinsics.checkNotNullParameter(measurables, "measurables");

        // Each axis takes its max only when that constraint is fixed, else 0; fixed width 200 with
        // height range 0..500 gives a 200 by 0 layout whose placement block does nothing.
        return measureScope.layout(Constraints.hasFixedWidth(constraints) ? Constraints.getMaxWidth(constraints) : 0,
                Constraints.hasFixedHeight(constraints) ? Constraints.getMaxHeight(constraints) : 0,
                Placement.EMPTY, EmptyLayoutBlock.INSTANCE);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List measurables, int size) {
        // All four intrinsic queries hand this policy and their arguments to the matching
        // ViewFinder helper.
        return ViewFinder.minIntrinsicWidth(this, intrinsicMeasureScope, measurables, size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List measurables, int size) {
        return ViewFinder.maxIntrinsicWidth(this, intrinsicMeasureScope, measurables, size);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List measurables, int size) {
        return ViewFinder.minIntrinsicHeight(this, intrinsicMeasureScope, measurables, size);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List measurables, int size) {
        return ViewFinder.maxIntrinsicHeight(this, intrinsicMeasureScope, measurables, size);
    }
}
