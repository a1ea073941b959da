package unnamed;

import androidx.fragment.app.FragmentActivity;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;

/**
 * Compose lambda taking a composer and a changed-bits mask; when showContent is false it emits
 * nothing.
 */
public final class SignInSheetContent extends Lambda implements Function2 {
    public final boolean showContent;
    public final Function0<Unit> onDismiss;
    public final FragmentActivity activity;
    public final int tabIndex;
    public final int tabCount;

    public SignInSheetContent(boolean showContent, Function0<Unit> onDismiss, FragmentActivity activity, int tabIndex, int tabCount) {
        super(2);
        this.showContent = showContent;
        this.onDismiss = onDismiss;
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.tabCount = tabCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Changed bits equal to 2 mean no input changed, so if the composer can skip, the previous
        // output is reused.
        if ((intValue & 11) == 2 && composer.u()) {
            composer.y();
        } else {
            x71.b marker = x71.a_10;
            if (this.showContent) {
                Modifier.Companion $1 = Modifier.Companion;
                Modifier paddedModifier = b55.z(mz4.e(modifierCompanion), 12, 0.0f, 0.0f, 0.0f, 14);
                Alignment alignment = o3.a_2.d;
                // These start markers pair with the end calls after the button; adding or removing
                // one without its partner unbalances the group stack.
                composer.e(733328855);
                MeasurePolicy measurePolicy = in0.b(alignment, false, composer);
                composer.e(-1323940314);
                Density density = (Density) composer.F(f81.e_3);
                LayoutDirection layoutDirection = (LayoutDirection) composer.F(f81.k_2);
                ViewConfiguration viewConfiguration = (ViewConfiguration) composer.F(f81.p_2);
                x61.d0.getClass();
                h03$a nodeFactory = x61.a_2.b_10;
                p51 content = zz2.b(paddedModifier);
                // The applier must be of the expected type; otherwise the helper call runs and the
                // throw is never reached normally.
                if (!(composer.w() instanceof pf)) {
                    b55.u();
                    throw null;
                }
                composer.t();
                // While inserting, a new node is created from the factory; on recomposition the
                // existing node is reused instead.
                if (composer.n()) {
                    composer.m(nodeFactory);
                } else {
                    composer.B();
                }
                composer.v();
                // Measure policy, density and layout direction are written into the node before
                // its content is composed.
                vr.d0(composer, measurePolicy, x61.a_2.e_3);
                vr.d0(composer, density, x61.a_2.d_3);
                vr.d0(composer, layoutDirection, x61.a_2.f);
                l7.e(0, content, zf1.f(composer, viewConfiguration, x61.a_2.g, composer), composer, 2058660585);
                // The button click closes over onDismiss and the activity; its label is built from
                // tabIndex and tabCount.
                wn2.a(new SheetButtonClick(this.onDismiss, this.activity), mz4.k(modifierCompanion, 23), false, null, null, q51.b(composer, -1376617851, new SheetButtonContent(this.tabIndex, this.tabCount)), composer, 196656, 28);
                // Closes the groups opened above in reverse order; this sequence must match the
                // earlier start calls.
                composer.H();
                composer.I();
                composer.H();
                composer.H();
            }
        }
        return Unit.INSTANCE;
    }
}
