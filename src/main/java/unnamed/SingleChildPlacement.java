/*
 * Placement lambda for a layout with exactly one measured child. When invoked with the placement
 * scope, it places that child at offset (0, 0) and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SingleChildPlacement extends Lambda implements Function1 {
    public final LayoutChild $placeable;

    public SingleChildPlacement(LayoutChild placeable) {
        super(1);
        this.$placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutChild.PlacementScope placementScope = (LayoutChild.PlacementScope) obj;
        Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
        // BoxMeasurePolicy sizes the layout to this child, so at the origin the child fills the
        // layout exactly.
        LayoutChild.PlacementScope.place(placementScope, this.$placeable, 0, 0);
        return Unit.INSTANCE;
    }
}
