/*
 * Converts each DpSize it receives into pixels using density, and stores the width and height,
 * packed together, as a PackedSize in offsetState.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Lambda;

public final class DragOffsetUpdater extends Lambda implements Function1 {
    public final Density density;
    public final MutableValue<PackedSize> offsetState;

    public DragOffsetUpdater(Density density, MutableValue<PackedSize> offsetState) {
        super(1);
        this.density = density;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object object) {
        long packed = ((DpSize) object).packedValue;
        // At density 2, a 10dp by 4dp size yields 20 by 8 pixels. A non-DpSize argument throws
        // ClassCastException.
        this.offsetState.setValue(new PackedSize(PackedIntPair.pack(this.density.toPx(DpSize.getWidth(packed)), this.density.toPx(DpSize.getHeight(packed)))));
        return Unit.INSTANCE;
    }
}
