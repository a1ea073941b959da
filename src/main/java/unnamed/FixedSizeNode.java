/*
 * Passes at2.a(i, i2) to H0 when constructed. It reports Integer.MIN_VALUE for every non-null
 * alignment line, and its F0 override does nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FixedSizeNode extends l34 {

    public FixedSizeNode(int i, int i2) {
        H0(at2.a(i, i2));
    }

    @Override
    public final int K(p3 alignmentLine) {
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        return Integer.MIN_VALUE;
    }

    @Override
    public final void F0(long position, float zIndex, Function1<? super gh2, Unit> block) {
    }

}
