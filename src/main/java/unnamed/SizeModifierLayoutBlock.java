/*
 * Placement block that SizeModifier's measure step hands to layout; it places the single measured
 * child at offset 0,0. Because the layout takes the child's own width and height, the child fills
 * it exactly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SizeModifierLayoutBlock extends Lambda implements Function1 {
    public final MeasuredPlaceable placeable;

    public SizeModifierLayoutBlock(MeasuredPlaceable placeable) {
        super(1);
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        MeasuredPlaceable.Placement placement = (MeasuredPlaceable.Placement) obj;
        Intrinsics.checkNotNullParameter(placement, "$this$layout");
        MeasuredPlaceable.Placement.place(placement, placeable, 0, 0);
        return Unit.INSTANCE;
    }
}
