/*
 * Pads a Compose layout child by fixed left, top, right and bottom amounts. createPeriod measures
 * the child with constraints offset by the negated padding, sizes itself to the child plus
 * padding, and places the child at the left and top offsets. Intrinsic size queries go to
 * ViewHelpers, and equals and hashCode use all four amounts and the rtlAware flag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.node.LayoutNode;
import kotlin.jvm.internal.Lambda;

public final class PaddingModifier extends InfoConsumer implements SampleStream {

    @Override
    public final Modifier2 then(Modifier2 other) {
        return StringFormat.combine(this, other);
    }


    @Override
    public final boolean any(Function1 predicate) {
        return Helpers2.matches(this, predicate);
    }


    @Override
    public final boolean equals(Object other) {
        PaddingModifier paddingModifier = other instanceof PaddingModifier ? (PaddingModifier) other : null;
        if (paddingModifier == null) return false;

        return ItemHolder.equal(this.left, paddingModifier.left) &&
                ItemHolder.equal(this.top, paddingModifier.top) &&
                ItemHolder.equal(this.right, paddingModifier.right) &&
                ItemHolder.equal(this.bottom, paddingModifier.bottom) &&
                this.rtlAware == paddingModifier.rtlAware;
    }


    @Override
    public final int hashCode() {
        // Folds the four amounts with factor 31, then adds 1231 or 1237, the Boolean.hashCode
        // values for true and false.
        return StateHelpers.hashFloat(this.bottom, StateHelpers.hashFloat(this.right, StateHelpers.hashFloat(this.top, Float.floatToIntBits(this.left) * 31, 31), 31), 31) + (this.rtlAware ? 1231 : 1237);
    }


    @Override
    public final int readSample(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return ViewHelpers.maxIntrinsicWidth(this, scope, measurable, i);
    }


    @Override
    public final Object fold(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // A single modifier folds by applying the operation once, to the initial value and itself.
        return operation.invoke(initial, this);
    }


    @Override
    public final Sizeable createPeriod(MeasureScope measureScope, TimestampLookup timestamps, long l) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        // Each side is rounded to pixels on its own before summing, e.g. 8 dp left and right at
        // density 2 give 32 px.
        int horizontal = measureScope.roundToPx(this.left) + measureScope.roundToPx(this.right);
        int vertical = measureScope.roundToPx(this.top) + measureScope.roundToPx(this.bottom);
        LayoutNode placeable = timestamps.lookup(TimeUtils.offset(l, -horizontal, -vertical));

        final class PaddingLayoutBlock extends Lambda implements Function1 {
            public PaddingLayoutBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                LayoutNode.PlacementScope scope = (LayoutNode.PlacementScope) obj;
                Intrinsics.checkNotNullParameter(scope, "$this$layout");
                boolean rtlAware = PaddingModifier.this.rtlAware;
                LayoutNode node = placeable;
                float top = PaddingModifier.this.top;
                float left = PaddingModifier.this.left;

                // This block runs later, during placement, and reuses the captured measure scope
                // to round the same left and top values.
                Density density = measureScope;
                // placeRelative mirrors the offset in right-to-left layouts; place keeps it fixed.
                if (rtlAware) {
                    LayoutNode.PlacementScope.placeRelative(scope, node, density.roundToPx(left), density.roundToPx(top));
                } else {
                    LayoutNode.PlacementScope.place(node, density.roundToPx(left), density.roundToPx(top), 0.0F);
                }
                return Unit.INSTANCE;
            }
        }

        // Own size is child size plus padding, limited to the incoming constraints.
        return measureScope.layout(TimeUtils.constrainWidth(placeable.width + horizontal, l), TimeUtils.constrainHeight(placeable.height + vertical, l), EmptyMap.INSTANCE, new PaddingLayoutBlock());
    }

    @Override
    public final int readFlags(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return ViewHelpers.minIntrinsicWidth(this, scope, measurable, i);
    }


    @Override
    public final int readBuffer(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return ViewHelpers.minIntrinsicHeight(this, scope, measurable, i);
    }


    @Override
    public final int skipData(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        return ViewHelpers.maxIntrinsicHeight(this, scope, measurable, i);
    }

    public final float left;

    public final float top;

    public final float right;

    public final float bottom;

    public final boolean rtlAware;

    public PaddingModifier(float left, float top, float right, float bottom) {
        super(NoInspectorInfo.INSTANCE);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Always true for objects built by this constructor.
        this.rtlAware = true;
        boolean invalid = true;

        // Each side must be zero or more, or equal NaN by ItemHolder.equal; a side of -1 fails and
        // the constructor throws IllegalArgumentException.
        if ((left >= 0.0f || ItemHolder.equal(left, Float.NaN)) &&
                ((top >= 0.0f || ItemHolder.equal(top, Float.NaN)) &&
                        ((right >= 0.0f || ItemHolder.equal(right, Float.NaN)) &&
                                (bottom >= 0.0f || ItemHolder.equal(bottom, Float.NaN))))) {
            invalid = false;
        }

        if (invalid) {
            throw new IllegalArgumentException("Padding must be non-negative".toString());
        }
    }
}
