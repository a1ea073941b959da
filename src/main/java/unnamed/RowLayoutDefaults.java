/*
 * Supplies the MeasurePolicy for a row. The default arrangement vf.a with alignment o3.a_2.h gets
 * one shared policy built in the static block. Any other combination gets a policy built per call,
 * handed to composer.C and read back through composer.f on later calls.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.internal.Intrinsics;

public final class RowLayoutDefaults {
    public static final wm4 defaultRowPolicy;

    static {
        vf$h arrangement = vf.a;
        int defaultFlag = xf1.a;
        Alignment.Vertical alignment = o3.a_2.h;
        xf1.e verticalAligned = new xf1.e(alignment);
        // The shared policy passes 0 as the third argument and RowPlacementFunction.instance as
        // the placement callback.
        defaultRowPolicy = x9.p(1, RowPlacementFunction.instance, 0, verticalAligned);
    }

    public static final MeasurePolicy rowMeasurePolicy(vf.d horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer) {
        Intrinsics.checkNotNullParameter(horizontalArrangement, "horizontalArrangement");
        composer.e(-837807694);
        x71$b marker = x71.a_10;
        MeasurePolicy usage;
        // Both arguments must equal the defaults to get the shared instance; a custom alignment
        // with the default arrangement still takes the else branch.
        if (Intrinsics.areEqual(horizontalArrangement, vf.a) && Intrinsics.areEqual(verticalAlignment, o3.a_2.h)) {
            usage = defaultRowPolicy;
        } else {
            composer.e(511388516);
            boolean changed = composer.J(horizontalArrangement) | composer.J(verticalAlignment);
            Object value = composer.f();
            // A new policy is built when either J call returns true or f returns Composer's empty
            // marker; otherwise the value from f is reused as it is.
            if (changed || value == Composer.Companion.getEmpty()) {
                float spacing = horizontalArrangement.a();
                int defaultFlag = xf1.a;
                xf1.e verticalAligned = new xf1.e(verticalAlignment);
                // Unlike the default policy, the third argument here is horizontalArrangement.a()
                // and the arrangement is wrapped in bn4.
                value = x9.p(1, new bn4(horizontalArrangement), spacing, verticalAligned);
                composer.C(value);
            }
            composer.H();
            usage = (MeasurePolicy) value;
        }
        // The outer e call is matched by this H on both branches, and the inner e call by the H
        // inside the else branch.
        composer.H();
        return usage;
    }
}
