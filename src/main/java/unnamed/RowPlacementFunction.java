/*
 * Placement callback used by the default row policy in RowLayoutDefaults. It unboxes the total
 * size, casts the child sizes, layout direction, density and output array, requires the four
 * object arguments to be non-null, and hands everything to vf.a.c before returning Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function5;
import kotlin.Unit;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;

public final class RowPlacementFunction extends Lambda<Unit> implements Function5<Integer, int[], LayoutDirection, Density, int[], Unit> {
    public static final RowPlacementFunction instance = new RowPlacementFunction();

    public RowPlacementFunction() {
        super(5);
    }

    @Override
    public final Unit invoke(Integer p1, int[] p2, LayoutDirection p3, Density p4, int[] p5) {
        // p1 is not null-checked; a null total size throws NullPointerException in this unboxing.
        int totalSize = ((Number) p1).intValue();
        int[] size = (int[]) p2;
        LayoutDirection layoutDirection = (LayoutDirection) p3;
        Density density = (Density) p4;
        int[] outPosition = (int[]) p5;
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(outPosition, "outPosition");
        // vf.a.c receives the arguments in a different order: total size, density, layout
        // direction, then sizes and output array.
        vf.a.c(totalSize, density, layoutDirection, size, outPosition);
        return Unit.INSTANCE;
    }
}
