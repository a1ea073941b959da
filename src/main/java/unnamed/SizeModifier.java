/*
 * Layout modifier that gives its child a minimum width and height taken from two float sizes,
 * where NaN means no minimum on that axis. Measuring converts each size with p0, clamps it into
 * the incoming constraints and uses it as the new minimum while keeping the incoming maximums. It
 * then sizes itself to the child and places the child at 0,0 through SizeModifierLayoutBlock. The
 * intrinsic overrides apply the same floor to the child's intrinsic sizes, and equality and
 * hashing use both sizes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

public final class SizeModifier extends InfoConsumer implements LayoutModifier {
    public final float width;
    public final float height;

    public SizeModifier(float width, float height) {
        super(InspectableValues.noInspectorInfo);
        this.width = width;
        this.height = height;
    }

    public SizeModifier() {
        super(null);
        throw null;
    }

    @Override
    public final Modifier K(Modifier modifier) {
        return StringFormat.combine(this, modifier);
    }

    @Override
    public final boolean P(Function1 predicate) {
        return ElementPredicates.all(this, predicate);
    }

    @Override
    public final Object j0(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // Folding visits this one element: a single call of operation with the initial value and
        // this.
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SizeModifier) {
            SizeModifier sizeModifier = (SizeModifier) obj;
            return DpUtils.equal(width, sizeModifier.width) && DpUtils.equal(height, sizeModifier.height);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(height) + (Float.floatToIntBits(width) * 31);
    }

    @Override
    public final OneArgHolder q(MeasureScope measureScope, LayoutMeasurable measurable, long constraints) {
        int minWidth;
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        float widthDp = width;
        int minHeight = 0;
        // A nonzero incoming minimum wins over width, so the width applies only when the parent
        // sets no minimum.
        if (DpUtils.equal(widthDp, Float.NaN) || ConstraintsUtil.minWidth(constraints) != 0) {
            minWidth = ConstraintsUtil.minWidth(constraints);
        } else {
            // If p0 turns width into 96 and maxWidth is 80, the minimum becomes 80; a negative
            // result is raised to 0.
            minWidth = measureScope.p0(widthDp);
            int widthLimit = ConstraintsUtil.maxWidth(constraints);
            if (minWidth > widthLimit) {
                minWidth = widthLimit;
            }
            if (minWidth < 0) {
                minWidth = 0;
            }
        }
        int maxWidth = ConstraintsUtil.maxWidth(constraints);
        float heightDp = height;
        if (DpUtils.equal(heightDp, Float.NaN) || ConstraintsUtil.minHeight(constraints) != 0) {
            minHeight = ConstraintsUtil.minHeight(constraints);
        } else {
            int clampedHeight = measureScope.p0(heightDp);
            int heightLimit = ConstraintsUtil.maxHeight(constraints);
            if (clampedHeight > heightLimit) {
                clampedHeight = heightLimit;
            }
            // A negative converted height leaves minHeight at 0, as in the width branch.
            if (clampedHeight >= 0) {
                minHeight = clampedHeight;
            }
        }
        // Only the minimums change; the maximum width and height pass through, so the child can
        // still grow up to the parent's limit.
        MeasuredPlaceable placeable = measurable.measure(ConstraintsFactory.create(minWidth, maxWidth, minHeight, ConstraintsUtil.maxHeight(constraints)));
        // The modifier reports exactly the child's measured width and height.
        return measureScope.R(placeable.width, placeable.height, EmptyAlignments.none, new SizeModifierLayoutBlock(placeable));
    }

    @Override
    public final int y(Density density, IntrinsicMeasurable intrinsicMeasurable, int size) {
        Intrinsics.checkNotNullParameter(density, "<this>");
        int measured = intrinsicMeasurable.B0(size);
        float heightDp = height;
        // Height-based intrinsic: the child's value is floored at the converted height, and with
        // NaN the floor is 0, so the child's value passes through.
        int minSize = !DpUtils.equal(heightDp, Float.NaN) ? density.p0(heightDp) : 0;
        return measured < minSize ? minSize : measured;
    }

    @Override
    public final int v(Density density, IntrinsicMeasurable intrinsicMeasurable, int size) {
        Intrinsics.checkNotNullParameter(density, "<this>");
        int measured = intrinsicMeasurable.i(size);
        float heightDp = height;
        int minSize = !DpUtils.equal(heightDp, Float.NaN) ? density.p0(heightDp) : 0;
        return measured < minSize ? minSize : measured;
    }

    @Override
    public final int i(Density density, IntrinsicMeasurable intrinsicMeasurable, int size) {
        Intrinsics.checkNotNullParameter(density, "<this>");
        int measured = intrinsicMeasurable.s(size);
        float widthDp = width;
        // Width-based intrinsic, using the same floor rule with width.
        int minSize = !DpUtils.equal(widthDp, Float.NaN) ? density.p0(widthDp) : 0;
        return measured < minSize ? minSize : measured;
    }

    @Override
    public final int s(Density density, IntrinsicMeasurable intrinsicMeasurable, int size) {
        Intrinsics.checkNotNullParameter(density, "<this>");
        int measured = intrinsicMeasurable.t(size);
        float widthDp = width;
        int minSize = !DpUtils.equal(widthDp, Float.NaN) ? density.p0(widthDp) : 0;
        return measured < minSize ? minSize : measured;
    }
}
