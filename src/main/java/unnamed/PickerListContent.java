/*
 * Composable content that takes padding values and lays out a column inset by that padding, with
 * one selectable row per entry in the options state. Each row shows an icon for selected or
 * unselected and the option's label. A remembered boolean isShow starts false and is handed to
 * each row's PickerClick, together with the option and the selection state. While isShow is true,
 * a loading indicator is shown and LanguageSettingHandler runs as a launched effect with the
 * selection state. Reading both states during composition makes the column recompose when either
 * one changes.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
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
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;

public final class PickerListContent extends Lambda implements Function3 {
    public final MutableState<Pair<String, String>> $selectedOption;
    public final MutableState<List<Pair<String, String>>> $options;


    /**
     * The selected option and the list of options, each a (code, label) pair.
     */
    public PickerListContent(MutableState<Pair<String, String>> stateFlow, MutableState<List<Pair<String, String>>> stateFlow2) {
        // Arity 3 matches the casts in invoke: padding values, the Composer, and the $changed bit
        // mask.
        super(3);
        this.$selectedOption = stateFlow;
        this.$options = stateFlow2;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PaddingValues innerPadding = (PaddingValues) p0;
        Composer $composer = (Composer) p1;
        // Bits 1 to 3 of $changed describe innerPadding. They are 0 when the caller did not know
        // whether the padding changed, and only then is the composer asked.
        int $changed = ((Number) p2).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
        // skip the group when nothing it depends on has changed
        if (((($changed & 0xe) == 0 ? $changed | ($composer.changed(innerPadding) ? 4 : 2) : $changed) & 0x5b) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            boolean key = ComposerKt.isTraceInProgress();
            Modifier.Companion companion = Modifier.Companion;
            // The inner padding goes on the column's modifier, so the whole list is inset by it.
            Modifier recoverModifier = PaddingKt.padding(companion, innerPadding);
            // Groups opened here must be closed in reverse after the loop: 2090452666, 2058660585,
            // then the node, then -1323940314 and -483455358. A mismatch leaves the composer's
            // group structure out of step.
            $composer.startReplaceableGroup(-483455358);
            MeasurePolicy columaPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            Density localDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection localLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 content = LayoutKt.materializerOf(recoverModifier);
            // Any applier that is not an Applier, including null, is reported through
            // invalidApplier before any node is touched.
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            // On first insertion a new layout node is created with the ComposeUiNode constructor.
            // On recomposition the node already at this position is reused.
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            // Reuse stays disabled while the measure policy, density, layout direction and view
            // configuration are written to the node, and is enabled again afterward.
            $composer.disableReusing();
            UiSupport.updaterSet($composer, columaPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiSupport.updaterSet($composer, localDensity, ComposeUiNode.Companion.getSetDensity());
            UiSupport.updaterSet($composer, localLayoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            UiSupport.updaterSet($composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
            $composer.enableReusing();
            content.invoke(LayoutOutlines.updater($composer), $composer, Integer.valueOf(0));
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-492369756);
            // Composer.Companion.getEmpty comes back only when nothing is remembered at this slot,
            // so the false state is created once and survives recompositions.
            Object rememberedValue = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(rememberedValue);
            }
            $composer.endReplaceableGroup();
            MutableState isShow = (MutableState) rememberedValue;
            $composer.startReplaceableGroup(835163721);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Reading isShow here subscribes this composition to it. Setting it to true adds the
            // loading indicator and the effect below, and setting it back to false removes them.
            if (((Boolean) isShow.getValue()).booleanValue()) {
                ComposeUtils.loadingIndicator($composer, 0);
                Unit unit = Unit.INSTANCE;
                $composer.startReplaceableGroup(1157296644);
                // changed checks the state holder itself, not the pair inside it. The handler is
                // therefore rebuilt for a different holder, or when nothing is remembered yet, but
                // not for a new selected value.
                boolean changed = $composer.changed(this.$selectedOption);
                Object rememberedValue2 = $composer.rememberedValue();
                if (changed || rememberedValue2 == empty) {
                    MutableState stateFlow = this.$selectedOption;
                    rememberedValue2 = new LanguageSettingHandler(stateFlow, null);
                    $composer.updateRememberedValue(rememberedValue2);
                }
                $composer.endReplaceableGroup();
                // Because the key is the constant Unit, the effect starts when this branch enters
                // composition and is not restarted by recompositions while isShow stays true. It
                // is cancelled when the branch leaves the composition.
                EffectsKt.LaunchedEffect(unit, (Function2) rememberedValue2, $composer, 6);
            }
            $composer.endReplaceableGroup();
            $composer.startReplaceableGroup(2090452666);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Reading the options state here makes the list recompose when a new list is set. An
            // empty list leaves only the column and the optional indicator.
            for (Pair option : this.$options.getValue()) {
                // Each row fills the width at height 50 and carries the selectable group modifier.
                Modifier recoverModifier2 = SizeModifiers.fillMaxWidth(SizeModifiers.height(SelectableGroupKt.selectableGroup(companion), 50));
                // Selection matches on the code alone. With ("en", "English") selected, an option
                // ("en", "Anglais") counts as selected, so options that share a code are all
                // marked.
                boolean z = Intrinsics.areEqual(option.getFirst(), this.$selectedOption.getValue().getFirst());
                $composer.startReplaceableGroup(1618982084);
                // The non-short-circuit | makes all three changed calls run on every pass, which
                // keeps the slots they read and write in step between compositions. The click
                // handler is rebuilt when any of the three reports a change.
                boolean changed2 = $composer.changed(option) | $composer.changed(this.$selectedOption) | $composer.changed(isShow);
                Object rememberedValue3 = $composer.rememberedValue();
                if (changed2 || rememberedValue3 == empty) {
                    rememberedValue3 = new PickerClick(option, this.$selectedOption, isShow);
                    $composer.updateRememberedValue(rememberedValue3);
                }
                $composer.endReplaceableGroup();
                Function0 requeryCallback = (Function0) rememberedValue3;
                Intrinsics.checkNotNullParameter(recoverModifier2, "$this$selectable");
                Intrinsics.checkNotNullParameter(requeryCallback, "onClick");
                // The row becomes selectable with its selected flag and the remembered click
                // handler.
                Modifier recoverModifier3 = ComposeUtils.selectable(recoverModifier2, z, requeryCallback);
                Modifier recoverModifier4 = LayoutSupport.paddingWithDefaults(recoverModifier3, 14, 0.0F, 0.0F, 0.0F, 14);
                Alignment.Vertical vertical2 = Alignment.Companion.getCenterVertically();
                $composer.startReplaceableGroup(693286680);
                // Icon and label are placed from the start edge and centered vertically in the
                // row.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical2, $composer, 0);
                $composer.startReplaceableGroup(-1323940314);
                Density localDensity2 = $composer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection localLayoutDirection2 = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration2 = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                Function3 content2 = LayoutKt.materializerOf(recoverModifier4);
                if (!($composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(nodeFactory2);
                } else {
                    $composer.useNode();
                }
                $composer.disableReusing();
                UiSupport.updaterSet($composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                UiSupport.updaterSet($composer, localDensity2, ComposeUiNode.Companion.getSetDensity());
                UiSupport.updaterSet($composer, localLayoutDirection2, ComposeUiNode.Companion.getSetLayoutDirection());
                UiSupport.updaterSet($composer, viewConfiguration2, ComposeUiNode.Companion.getSetViewConfiguration());
                $composer.enableReusing();
                LayoutOutlines.materialize(0, content2, LayoutOutlines.updater($composer), $composer, 2058660585);
                Modifier modifierClear = SizeModifiers.size(companion, 16);
                // The icon repeats the code comparison used for the selected flag: a5f for the
                // selected code and a5m otherwise, with an empty content description. The icon is
                // 16 in size.
                ImageKt.Image(PainterResources_androidKt.painterResource(Intrinsics.areEqual(this.$selectedOption.getValue().getFirst(), option.getFirst()) ? com.ysl.talk.R.drawable.a5f : com.ysl.talk.R.drawable.a5m,
                        $composer, 0), "", modifierClear, null, null, 0.0F, null, $composer, 440, 120);
                // The label is the pair's second element cast to String, so any other type there
                // throws ClassCastException.
                String str = (String) option.getSecond();
                // The label modifier gets 2.5 as its first padding value and 0 for the other
                // three.
                Modifier textModifier = LayoutSupport.paddingWithDefaults(companion, (float) 2.5, 0.0F, 0.0F, 0.0F, 14);
                boolean key3 = ComposerKt.isTraceInProgress();
                // the label's size read from the theme's emphasis style
                TextStyle j = ThemeAccess.typography($composer).emphasis;
                // The label uses the theme's primary text colour together with the emphasis style
                // taken above.
                UiSupport.text(str, textModifier, ThemeAccess.colors($composer).getTextPrimary(), 0L, null, 0, 0, j, 0x2808, $composer, 48);
                $composer.endReplaceableGroup();
                // Ends the row node opened by startReusableNode. The next two ends close the
                // -1323940314 and 693286680 groups, in reverse order of opening.
                $composer.endNode();
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
            }
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            boolean key2 = ComposerKt.isTraceInProgress();
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
