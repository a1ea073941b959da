/*
 * A layout modifier node that measures its single child with the incoming constraints and reports
 * exactly the child's width and height. Placement is deferred to a PlacementBlock, which hands the
 * child and the current layerBlock to Placeable.PlacementScope.j. The four intrinsic-size queries
 * go through IntrinsicSizes with this node, and detaching forwards to the node's coordinator.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Placeable;

public final class GraphicsLayerModifier extends Modifier2.Node implements IntrinsicModifier {
    /**
     * Public and mutable: PlacementBlock reads it when placement runs, not when measure builds the
     * block, so a block swapped in between those two steps is the one used.
     */
    public Function1<? super GraphicsLayerScope, Unit> layerBlock;

    public GraphicsLayerModifier(Function1<? super GraphicsLayerScope, Unit> layerBlock) {
        Intrinsics.checkNotNullParameter(layerBlock, "layerBlock");
        this.layerBlock = layerBlock;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return IntrinsicSizes.maxIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return IntrinsicSizes.maxIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return IntrinsicSizes.minIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return IntrinsicSizes.minIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public final void onDetach2() {
        NodeCoordinatorUtils.requireCoordinator(this).onDetach2();
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.layerBlock + ")";
    }

    @Override
    public final Sizeable measure(MeasureScope measureScope, TimestampLookup timestampLookup, long j) {
        Sizeable sizeable;
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        Placeable placeable = timestampLookup.measure(j);
        // The layout is sized to the child with no alignment lines, and the placement lambda keeps
        // a reference to this node rather than a copy of layerBlock.
        sizeable = measureScope.layout(placeable.width, placeable.height, EmptyMaps.EMPTY, new PlacementBlock(placeable, this));
        return sizeable;
    }
}
