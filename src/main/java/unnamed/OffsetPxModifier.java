/*
 * Compose layout modifier that measures its child with the incoming constraints and reports the
 * child's own size. When placed, it puts the child at an offset that a density-taking function
 * returns as a packed long. rtlAware selects which of two placement calls is used. Folding,
 * any-checks, then and the four intrinsic measurements are delegated to shared helpers. Equality
 * and hashing depend only on the offset function and the flag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.platform.InspectorValueInfo;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Placeable;

public final class OffsetPxModifier extends InspectorValueInfo implements LayoutModifier {
    /**
     * Called inside the placement block, not in measure, so its result is read each time the block
     * runs and never affects the measured size.
     */
    public final Function1<Density, IntOffset> offset;

    /**
     * The only constructor sets this to true; equals, hashCode and the placement branch all read
     * it.
     */
    public final boolean rtlAware;

    @Override
    public final Object j0(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // As a single element, folding just applies the operation to the accumulated value and
        // this modifier.
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean P(Function1 function) {
        return zj.a(this, function);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        OffsetPxModifier other = obj instanceof OffsetPxModifier ? (OffsetPxModifier) obj : null;
        if (other == null) {
            return false;
        }
        // The offset functions are compared with their own equals, so two modifiers built from
        // separate lambda instances count as equal only if those lambdas do.
        if (!Intrinsics.areEqual(this.offset, other.offset)) {
            return false;
        }
        return this.rtlAware == other.rtlAware;
    }

    @Override
    public final int i(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int value) {
        // Intrinsic sizes pass straight through to ed0 helpers; the offset plays no part in them.
        return ed0.d(this, scope, measurable, value);
    }

    /**
     * The inspector info comes from the static vr2.a_10, not from a parameter, and the null check
     * covers that static.
     */
    public OffsetPxModifier(dh3 offset) {
        super(vr2.a_10);
        Intrinsics.checkNotNullParameter(vr2.a_10, "inspectorInfo");
        this.offset = offset;
        this.rtlAware = true;
    }

    @Override
    public final MeasureResult measure(final MeasureScope measureScope, Measurable measurable, long constraints) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        // The child is measured exactly once with the unchanged constraints.
        final Placeable placeable = measurable.u(constraints);
        // The layout takes the child's width and height, so shifting the child never resizes this
        // node, and an offset child can sit outside the node's bounds.
        int width = placeable.a;
        int height = placeable.b_10;
        final class PlaceBlock extends Lambda implements Function1 {
            public PlaceBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) o;
                Intrinsics.checkNotNullParameter(scope, "$this$layout");
                // packed >> 32 keeps the upper 32 bits as x; 0x0000000A00000000, for example,
                // gives x = 10, while y is read through IntOffset.c.
                long packed = offset.invoke(measureScope).a;
                // With rtlAware the g placement call is used; otherwise j is called with the same
                // x and y, a null argument and 12.
                if (rtlAware) {
                    int y = IntOffset.c(packed);
                    Placeable.PlacementScope.g(scope, placeable, (int) (packed >> 32), y);
                } else {
                    Placeable.PlacementScope.j(scope, placeable, (int) (packed >> 32), IntOffset.c(packed), null, 12);
                }

                return Unit.INSTANCE;
            }
        }
        PlaceBlock block = new PlaceBlock();
        // R builds the measure result from the child's size, bw1.a and the placement block.
        return measureScope.R(width, height, bw1.a, block);
    }

    @Override
    public final int s(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int value) {
        return ed0.b(this, scope, measurable, value);
    }

    @Override
    public final int v(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int value) {
        return ed0.a(this, scope, measurable, value);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, which keeps this
        // consistent with equals.
        return this.offset.hashCode() * 31 + (this.rtlAware ? 1231 : 1237);
    }

    @Override
    public final Modifier then(Modifier other) {
        return zf1.d(this, other);
    }

    @Override
    public final int y(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int value) {
        return ed0.c(this, scope, measurable, value);
    }

    @Override
    public final String toString() {
        return dc.e(new StringBuilder("OffsetPxModifier(offset=").append(this.offset).append(", rtlAware="), this.rtlAware, ')');
    }
}
