/*
 * A LayoutNode fixed to the size given at construction, whose placement does nothing and which
 * reports no alignment lines.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.node.LayoutNode;

public final class LayoutNodeSize extends LayoutNode {

    public LayoutNodeSize(int width, int height) {
        // Width and height are packed into one value before being set as the measured size.
        setMeasuredSize(PackedIntPair.pack(width, height));
    }

    @Override
    public final void placeWithLayer(long position, float zIndex, Function1<? super GraphicsLayerScope, Unit> layerBlock) { /* no-op */ }

    @Override
    public final int getAlignmentLineOffset(OperationHolder alignmentLine) {
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        // Integer.MIN_VALUE is the sentinel for a line that is not provided, returned whatever
        // line is asked for.
        return Integer.MIN_VALUE;
    }
}
