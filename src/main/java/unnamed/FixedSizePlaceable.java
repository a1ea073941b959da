/*
 * A measured item whose size is packed from the two constructor ints. Placing it does nothing, and
 * it reports Integer.MIN_VALUE for any alignment line.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FixedSizePlaceable extends MeasuredItem {
    public FixedSizePlaceable(int i, int i2) {
        // Stores the width and height as one packed value, so the size is fixed from construction
        // on.
        setMeasuredSize(PackedIntPair.pack(i, i2));
    }

    @Override
    public final void placeAt(long j, float f, Function1<? super LayerScope, Unit> function) {
    }

    @Override
    public final int getAlignment(AlignmentEdge alignmentLine) {
        Intrinsics.checkNotNull(alignmentLine, "alignmentLine");
        return Integer.MIN_VALUE;
    }
}
