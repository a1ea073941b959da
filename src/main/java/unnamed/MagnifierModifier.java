/*
 * Composed modifier factory that attaches a magnifier to the incoming modifier. It keeps a state
 * holding a ListLayoutInfo, which an anchor lambda over the magnifier manager shares with a center
 * lambda that also reads the current density. Both lambdas go into a MagnifierSpec chained onto
 * the modifier, which is returned.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MagnifierModifier extends Lambda implements Function3 {
    public final ExpandableManager magnifier;

    public MagnifierModifier(ExpandableManager expandableManager) {
        super(3);
        this.magnifier = expandableManager;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Modifier2 modifier2 = (Modifier2) o;
        Composer composer = (Composer) o1;
        // Each composer.e call below is followed by composer.H before the next, and the final H
        // comes after this beginGroup; keep that pairing when editing.
        ComposeHelpers.beginGroup((Number) o2, modifier2, "$this$composed", composer, 1980580247);
        ComposerConstants.Marker marker = ComposerConstants.marker;
        Density density = (Density)composer.F(CompositionLocals.localDensity);
        composer.e(-492369756);
        Object object = composer.f();
        Object empty = Composer.a_2.a;
        // The state is built only when composer.f gives back the empty marker; otherwise the
        // object it returns is used as the state.
        if (object == empty) {
            object = LazyFactory.mutableStateOf(new ListLayoutInfo(0L));
            composer.C(object);
        }
        composer.H();
        MutableState2 mutableState2 = (MutableState2)object;
        MagnifierAnchorLambda anchor = new MagnifierAnchorLambda(this.magnifier, mutableState2);
        composer.e(511388516);
        // The non-short-circuit | makes both composer.J calls run every time; the center lambda is
        // rebuilt when either returns true or the slot holds the empty marker.
        boolean b2 = composer.J(mutableState2) | composer.J(density);
        object = composer.f();
        if (b2 || object == empty) {
            object = new MagnifierCenterLambda(density, mutableState2);
            composer.C(object);
        }
        composer.H();
        Function1 platformMagnifier = (Function1)object;
        MagnifierSettings settings = Magnifiers.defaultSettings;
        Intrinsics.checkNotNullParameter(platformMagnifier, "platformMagnifier");
        // The platform magnifier must be non-null; it and the anchor form the spec chained after
        // the existing modifier.
        modifier2 = ModifierOps.then(modifier2, new MagnifierSpec(anchor, platformMagnifier));
        composer.H();
        return modifier2;
    }
}
