/*
 * Measure block for a SubcomposeLayout that holds several composable slots and sizing values and,
 * on each measurement, builds a PlacementBlock to place them. The layout takes the full maximum
 * width and height of the incoming constraints, and the slot content and height bounds are passed
 * on unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class SubcomposeMeasureBlock extends Lambda implements Function2 {

    public final Function2<Composer, Integer, Unit> headerContent;
    public final Function2<Composer, Integer, Unit> centerContent;
    public final Function2<Composer, Integer, Unit> endContent;
    public final int minHeight;
    public final InsetsProvider arrangement;
    public final Function2<Composer, Integer, Unit> footerContent;
    public final int maxHeight;
    public final Function3<SizeMetrics, Composer, Integer, Unit> itemContent;

    public SubcomposeMeasureBlock(
            int minHeight, int maxHeight, InsetsProvider horizontalAlignment, Function2 headerContent, Function2 centerContent, Function2 endContent, Function2 footerContent, Function3 itemContent) {
        super(2);
        this.headerContent = headerContent;
        this.centerContent = centerContent;
        this.endContent = endContent;
        this.minHeight = minHeight;
        this.arrangement = horizontalAlignment;
        this.footerContent = footerContent;
        this.maxHeight = maxHeight;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object scopeArg, Object constraintsArg) {
        SubcomposeScope subcompose = (SubcomposeScope) scopeArg;
        // Constraints arrive boxed and are unwrapped to their packed long form.
        long constraints = ((PackedConstraints) constraintsArg).value;
        Intrinsics.checkNotNullParameter(subcompose, "$this$SubcomposeLayout");
        int width = PackedConstraints.maxWidth(constraints);
        int height = PackedConstraints.maxHeight(constraints);
        // A copy derived by PackedConstraints.copy is handed to PlacementBlock, while the layout
        // itself uses the max width and height.
        long looseConstraints = PackedConstraints.copy(constraints, 0, 0, 0, 0, 10);
        PlacementBlock measurePolicy = new PlacementBlock(subcompose, this.headerContent, centerContent, this.endContent, minHeight, width, arrangement, looseConstraints, this.footerContent, this.maxHeight, this.itemContent, height);
        // E.g. constraints with max 1080 by 1920 give a 1080 by 1920 layout regardless of what the
        // slots measure.
        return subcompose.layout(width, height, EmptyValues.INSTANCE, measurePolicy);
    }
}
