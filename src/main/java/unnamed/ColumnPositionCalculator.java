/*
 * Adapts an Arrangements.Horizontal to a five-argument function that takes the total size, the
 * child sizes, the layout direction, the density and an output array. invoke casts each argument,
 * null-checks all of them except the total, and reorders them into arrange(total, density,
 * direction, sizes, out). Positions come back only through the output array; the function itself
 * returns Unit.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function5;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Lambda;

public final class ColumnPositionCalculator extends Lambda<Unit> implements Function5<Integer, int[], LayoutDirection, Density, int[], Unit> {
    public final Arrangements.Horizontal positioner;

    public ColumnPositionCalculator(Arrangements.Horizontal arrangement) {
        super(5);
        this.positioner = arrangement;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Serializable obj5) {
        // The total arrives as any boxed Number and is unboxed directly, so a null total throws
        // here before the checks below.
        int intValue = ((Number) obj).intValue();
        int[] iArr = (int[]) obj2;
        LayoutDirection layoutDirection2 = (LayoutDirection) obj3;
        Density density = (Density) obj4;
        int[] iArr2 = (int[]) obj5;
        Intrinsics.checkNotNullParameter(iArr, "size");
        Intrinsics.checkNotNullParameter(layoutDirection2, "layoutDirection");
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(iArr2, "outPosition");
        this.positioner.arrange(intValue, density, layoutDirection2, iArr, iArr2);
        return Unit.INSTANCE;
    }
}
