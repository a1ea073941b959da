/*
 * Measures one child at the node's fixed size clamped into the incoming constraints, then reports
 * a layout as large as the child's result, placing it through a PlacementAction.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutMeasureLambda extends Lambda implements Function3 {
    public final FixedSizeModifier node;

    public LayoutMeasureLambda(FixedSizeModifier node) {
        super(3);
        this.node = node;
    }

    @Override
    public final Object invoke(Object receiver, Object target, Object packedConstraints) {
        MeasureScope measureScope = (MeasureScope) receiver;
        TimestampLookup measurable = (TimestampLookup) target;
        long constraints = ((SizeConstraints) packedConstraints).value;
        Intrinsics.checkNotNullParameter(measureScope, "$this$layout");
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        SizeModifiers.minSize(Modifier2.EmptyModifier.INSTANCE, Float.NaN, Float.NaN);
        long size = this.node.size;
        // The upper 32 bits of the packed size hold the width and heightOf reads the height; each
        // is clamped to its constraint range, e.g. size 150×40 with width 0–100 and height 0–200
        // gives 100×40.
        int width = KtUtils.coerceIn((int) (size >> 32), SizeConstraints.minWidth(constraints), SizeConstraints.maxWidth(constraints));
        int height = KtUtils.coerceIn(PackedSize.heightOf(size), SizeConstraints.minHeight(constraints), SizeConstraints.maxHeight(constraints));
        MeasuredNode placeable = measurable.measure(SizeConstraints.copy(constraints, width, 0, height, 0, 10));
        int placeableWidth = placeable.width;
        int placeableHeight = placeable.height;
        // The reported size is the child's measured size rather than the clamped values computed
        // above.
        return measureScope.layout(placeableWidth, placeableHeight, EmptyMapSingleton.INSTANCE, new PlacementAction(placeable));
    }
}
