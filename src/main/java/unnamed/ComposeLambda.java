/*
 * Composable content lambda called with a Composer and a change mask. Unless the skip test passes,
 * it emits a layout node, stores its measure policy, density and layout direction through the
 * composer, and then invokes the wrapped three-argument content with a fixed scope object and
 * flags derived from $$dirty.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;

public final class ComposeLambda extends Lambda implements Function2 {
    public final Function3<cn4, Composer, Integer, Unit> $content;
    public final int $$dirty;

    public ComposeLambda(Function3<? super cn4, ? super Composer, ? super Integer, Unit> function3, int i) {
        super(2);
        this.$content = (Function3<cn4, Composer, Integer, Unit>) function3;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only when bits 0, 1 and 3 of the mask equal binary 010 and composer.u() is true does it
        // call composer.y() and emit nothing.
        if ((((Number) obj2).intValue() & 0xb) == 2 && composer.u()) {
            composer.y();
        } else {
            x71$b alignment = x71.a_10;
            vf$c horizontal = vf.b;
            Alignment.Vertical vertical = o3.a_2.i;
            // Example: $$dirty 0x10000 gives 0x400 | 0x1b0 = 0x5b0.
            int flags = this.$$dirty >> 6 & 0x1c00 | 0x1b0;
            composer.e(693286680);
            Modifier.Companion $1 = Modifier.Companion;
            MeasurePolicy rowMeasurePolicy = an4.a(horizontal, vertical, composer);
            composer.e(-1323940314);
            Density density = (Density) composer.F(f81.e_3);
            LayoutDirection layoutDirection = (LayoutDirection) composer.F(f81.k_2);
            ViewConfiguration uiWidgetProvider = (ViewConfiguration) composer.F(f81.p_2);
            x61.d0.getClass();
            h03$a factory = x61.a_2.b_10;
            p51 materializerOf = zz2.b($1);
            // Always 6, because flags never has bits 1 to 3 set, so the shifted part is zero; the
            // first argument to l7.e below is therefore 0.
            int layoutFlags = (flags << 3 & 0x70) << 9 & 0x1c00 | 6;
            if (!(composer.w() instanceof pf)) {
                b55.u();
                throw null;
            }
            composer.t();
            if (composer.n()) {
                composer.m(factory);
            } else {
                composer.B();
            }
            composer.v();
            vr.d0(composer, rowMeasurePolicy, x61.a_2.e_3);
            vr.d0(composer, density, x61.a_2.d_3);
            vr.d0(composer, layoutDirection, x61.a_2.f);
            l7.e(layoutFlags >> 3 & 0x70, materializerOf, zf1.f(composer, uiWidgetProvider, x61.a_2.g, composer), composer, 2058660585);
            // Content flags reduce to bits 16 to 18 of $$dirty moved to bits 4 to 6, plus 6; with
            // flags 0x5b0 this is 0x16.
            this.$content.invoke(dn4.a, composer, Integer.valueOf(flags >> 6 & 0x70 | 6));
            composer.H();
            composer.I();
            composer.H();
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
