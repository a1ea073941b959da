package unnamed;

import java.util.List;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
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
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.Pair;

/**
 * Composable body that lays out a column of selectable option rows, with a loading indicator and
 * side effect while the remembered show flag is true.
 */
public final class PickerListContent extends Lambda implements Function3 {
    public final MutableState<Pair<String, String>> $selectedOption;
    public final MutableState<List<Pair<String, String>>> $options;


    /**
     * Both fields are assigned before the super call, so they are already set when the base
     * constructor runs.
     */
    public PickerListContent(MutableState<Pair<String, String>> stateFlow, MutableState<List<Pair<String, String>>> stateFlow2) {
        this.$selectedOption = stateFlow;
        this.$options = stateFlow2;
        super(3);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // This counter update appears throughout these files and never affects the result that is
        // returned.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PaddingValues innerPadding = (PaddingValues) p0;
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ku2.f(innerPadding, "innerPadding");
        // skip the group when nothing it depends on has changed
        if (((($changed & 0xe) == 0 ? $changed | ($composer.J(innerPadding) ? 4 : 2) : $changed) & 0x5b) == 18 && $composer.u()) {
            $composer.y();
        } else {
            x71$b key = x71.a_10;
            Modifier.Companion $1 = Modifier.Companion;
            Modifier recoverModifier = b55.w(innerPadding);
            $composer.e(-483455358);
            MeasurePolicy columaPolicy = s31.a(vf.c, o3.a_2.k, $composer);
            $composer.e(-1323940314);
            Density localDensity = (Density) $composer.F(f81.e_3);
            LayoutDirection localLayoutDirection = (LayoutDirection) $composer.F(f81.k_2);
            ViewConfiguration viewConfiguration = (ViewConfiguration) $composer.F(f81.p_2);
            h03$a nodeFactory = x61.a_2.b_10;
            p51 content = zz2.b(recoverModifier);
            // Layout nodes can only be emitted into the expected applier type, so any other
            // applier ends composition here with an exception.
            if (!($composer.w() instanceof pf)) {
                b55.u();
                throw null;
            }
            $composer.t();
            // While inserting, a new node is created from the factory. Otherwise the existing node
            // is reused and only its properties are updated.
            if ($composer.n()) {
                $composer.m(nodeFactory);
            } else {
                $composer.B();
            }
            $composer.v();
            // Measure policy, density and layout direction are pushed into the node, so a change
            // to any of them updates the node in place.
            vr.d0($composer, columaPolicy, x61.a_2.e_3);
            vr.d0($composer, localDensity, x61.a_2.d_3);
            vr.d0($composer, localLayoutDirection, x61.a_2.f);
            content.invoke(zf1.f($composer, viewConfiguration, x61.a_2.g, $composer), $composer, Integer.valueOf(0));
            $composer.e(2058660585);
            $composer.e(-492369756);
            // The show flag is created once as false and kept across recompositions. The empty
            // sentinel marks the first composition.
            Object rememberedValue = $composer.f();
            Object $1 = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = qc.p0(Boolean.FALSE);
                $composer.C(rememberedValue);
            }
            $composer.H();
            MutableState isShow = (MutableState) rememberedValue;
            $composer.e(835163721);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // While the flag is set, the effect keyed on Unit runs once and is rebuilt only when
            // the selected-option holder identity changes.
            if (((Boolean) isShow.getValue()).booleanValue()) {
                FormFieldsKt.LoadingIndicator($composer, 0);
                Unit unit = Unit.INSTANCE;
                $composer.e(1157296644);
                boolean changed = $composer.J(this.$selectedOption);
                Object rememberedValue2 = $composer.f();
                if (changed || rememberedValue2 == empty) {
                    MutableState stateFlow = this.$selectedOption;
                    rememberedValue2 = new PickerEffect(stateFlow, null);
                    $composer.C(rememberedValue2);
                }
                $composer.H();
                xu1.c(unit, (Function2) rememberedValue2, $composer);
            }
            $composer.H();
            $composer.e(2090452666);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // One row per option, in list order. An empty list emits no rows.
            for (Pair option : this.$options.getValue()) {
                Modifier recoverModifier2 = mz4.g(mz4.h(qc.B0(companion, false, ft4.a), 50));
                // An option counts as selected when its first component equals the first component
                // of the current selection.
                boolean z = ku2.a(option.a, DefaultValueHolder.valueOf(this.$selectedOption).a);
                $composer.e(1618982084);
                // The click handler is rebuilt only when the option, the selection holder or the
                // show flag changes, so unchanged rows keep their old lambda.
                boolean changed2 = $composer.J(option) | $composer.J(this.$selectedOption) | $composer.J(isShow);
                Object rememberedValue3 = $composer.f();
                if (changed2 || rememberedValue3 == empty) {
                    rememberedValue3 = new PickerClick(option, this.$selectedOption, isShow);
                    $composer.C(rememberedValue3);
                }
                $composer.H();
                Function0 requeryCallback = (Function0) rememberedValue3;
                ku2.f(recoverModifier2, "$this$selectable");
                ku2.f(requeryCallback, "onClick");
                Modifier recoverModifier3 = z61.a(recoverModifier2, vr2.a_10, new gt4(z, true, null, requeryCallback));
                Modifier recoverModifier4 = b55.z(recoverModifier3, 14, 0.0F, 0.0F, 0.0F, 14);
                Alignment.Vertical vertical2 = o3.a_2.i;
                $composer.e(693286680);
                MeasurePolicy rowPolicy = an4.a(vf.a, vertical2, $composer);
                $composer.e(-1323940314);
                Density localDensity2 = (Density) $composer.F(f81.e_3);
                LayoutDirection localLayoutDirection2 = (LayoutDirection) $composer.F(f81.k_2);
                ViewConfiguration viewConfiguration2 = (ViewConfiguration) $composer.F(f81.p_2);
                h03$a nodeFactory2 = x61.a_2.b_10;
                p51 content2 = zz2.b(recoverModifier4);
                if (!($composer.w() instanceof pf)) {
                    b55.u();
                    throw null;
                }
                $composer.t();
                if ($composer.n()) {
                    $composer.m(nodeFactory2);
                } else {
                    $composer.B();
                }
                $composer.v();
                vr.d0($composer, rowPolicy, x61.a_2.e_3);
                vr.d0($composer, localDensity2, x61.a_2.d_3);
                vr.d0($composer, localLayoutDirection2, x61.a_2.f);
                l7.e(0, content2, zf1.f($composer, viewConfiguration2, x61.a_2.g, $composer), $composer, 2058660585);
                Modifier modifierClear = mz4.k(companion, 16);
                // The icon chosen depends on the same first-component match, so the icon and the
                // selectable state always agree.
                ro2.a(n04.a(ku2.a(DefaultValueHolder.valueOf(this.$selectedOption).a, option.a) ? com.ysl.talk.R.drawable.a5f : com.ysl.talk.R.drawable.a5m,
                        $composer), "", modifierClear, null, null, 0.0F, null, $composer, 440, 120);
                String str = (String) option.b;
                Modifier textModifier = b55.z(companion, (float) 2.5, 0.0F, 0.0F, 0.0F, 14);
                x71$b key3 = x71.a_10;
                long j = ((el5) $composer.F(hl5.a_10)).h.a.b;
                cf5.b(str, textModifier, ((c31) $composer.F(d31.a_10)).r(), j, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 48, 0, 131056);
                // The closing calls must mirror the groups and node opened for this row, otherwise
                // later rows would read the wrong slots.
                $composer.H();
                $composer.I();
                $composer.H();
                $composer.H();
            }
            // These calls close the column node and its groups in the reverse order of how they
            // were opened above.
            $composer.H();
            $composer.H();
            $composer.I();
            $composer.H();
            $composer.H();
            x71$b key2 = x71.a_10;
        }
        return Unit.INSTANCE;
    }
}
