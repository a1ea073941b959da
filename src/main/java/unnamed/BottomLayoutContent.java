/*
 * Composable body for a column-scoped bottom layout that keeps one remembered Boolean state, shows
 * a LabeledSection while that state is true, and then lays out a horizontally centred column of
 * three full-width clickable rows. The first two rows end with a one-unit divider at their top
 * edge, while the third has none and uses the secondary text colour. The view model reaches only
 * the JoinClickHandler given to the LabeledSection; the scope and sheet state go to the row click
 * handlers. The second row's handler is the only row handler that also receives the Boolean state,
 * which ties the rows to the section shown above them.
 */
package unnamed;

import com.ysl.talk.R;

import app.room2.RoomVipViewModel;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.BoxKt;

/**
 * Three-argument function object that the caller invokes with the column scope, the Composer and
 * the changed-flags integer; it holds the three values captured at construction and returns Unit.
 */
public final class BottomLayoutContent extends Lambda implements Function3 {
    /**
     * Captured inputs: viewModel feeds JoinClickHandler, and scope and swipeState go to the row
     * click handlers; all three are final and are read on every composition that runs the body.
     */
    public final RoomVipViewModel viewModel;
    public final CoroutineScope scope;
    public final ModalBottomSheetState swipeState;

    public BottomLayoutContent(RoomVipViewModel viewModel, CoroutineScope scope, ModalBottomSheetState swipeState) {
        // Arity 3 matches the invoke override, which takes the scope, the Composer and the flags.
        super(3);
        this.viewModel = viewModel;
        this.scope = scope;
        this.swipeState = swipeState;
    }

    /**
     * Writes value into the given state; writing a snapshot MutableState schedules recomposition
     * of its readers, such as the getValue check in invoke.
     */
    public static final void setState(MutableState state, boolean value) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        state.setValue(value);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ColumnScope bottomLayoutScope = (ColumnScope) obj;
        final Composer composer = (Composer) obj2;
        // i2 is the changed-flags word passed by the compose runtime; only its masked bits are
        // tested below.
        final int i2 = ((Number) obj3).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(bottomLayoutScope, "$this$BottomLayout");

        // Composes unless the masked flags equal 16 and the composer allows skipping: for i2 = 16,
        // 16 & 81 = 16, so the body is skipped when getSkipping() is true; for i2 = 0, 0 & 81 = 0
        // and the body runs.
        if ((i2 & 81) != 16 || !composer.getSkipping()) {
            Object marker = ComposerKt.isTraceInProgress();

            // Remember pattern: on the first composition the slot holds the Empty marker, so a
            // MutableState holding false is created and stored; later compositions read back that
            // same object, so the flag survives recomposition.
            composer.startReplaceableGroup(-492369756);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceableGroup();

            final MutableState stateFlow = (MutableState) rememberedValue;
            // This group wraps the conditional section so the composer can tell the with-section
            // and without-section shapes apart; it is closed on both paths by the
            // endReplaceableGroup after the if.
            composer.startReplaceableGroup(-609648771);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Reading the state here subscribes this composition to it, so flipping it re-runs the
            // body and adds or removes the LabeledSection.
            if ((Boolean) stateFlow.getValue()) {
                final String stringResource = StringResources_androidKt.stringResource(R.string.a_r, composer, 0);
                final String stringResource2 = StringResources_androidKt.stringResource(R.string.a_s, composer, 0);
                final String stringResource3 = StringResources_androidKt.stringResource(R.string.nk, composer, 0);
                // The click and change callbacks are remembered keyed on the state object: each is
                // rebuilt only when changed(stateFlow) reports a different state or the slot is
                // still empty, otherwise the stored instance is reused.
                composer.startReplaceableGroup(1157296644);
                boolean changed = composer.changed(stateFlow);
                Object rememberedValue2 = composer.rememberedValue();
                if (changed || rememberedValue2 == empty) {
                    rememberedValue2 = new CheckedOnClick(stateFlow);
                    composer.updateRememberedValue(rememberedValue2);
                }
                composer.endReplaceableGroup();
                final Producer producer = (Producer) rememberedValue2;
                // Unlike the two callbacks around it, this handler is not remembered and is built
                // anew on every composition that shows the section.
                final JoinClickHandler producer2 = new JoinClickHandler(viewModel, stateFlow);
                composer.startReplaceableGroup(1157296644);
                boolean changed2 = composer.changed(stateFlow);
                Object rememberedValue3 = composer.rememberedValue();
                if (changed2 || rememberedValue3 == empty) {
                    rememberedValue3 = new CheckedOnChange(stateFlow);
                    composer.updateRememberedValue(rememberedValue3);
                }
                composer.endReplaceableGroup();
                final Producer producer3 = (Producer) rememberedValue3;

                // Argument order: the a_s text first, the a_r text second, null third, the nk text
                // fourth, then the three callbacks; the same a_r text is reused as the second
                // row's label below.
                FormFieldsKt.LabeledSection(stringResource2, stringResource, null, stringResource3, producer, producer2, producer3, composer, 0, 4);
            }
            composer.endReplaceableGroup();

            // Column group with top arrangement and centred horizontal alignment; its groups and
            // node stay open until the final end calls after the third row.
            composer.startReplaceableGroup(-483455358);
            Modifier.Companion companion2 = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 0);

            composer.startReplaceableGroup(-1323940314);

            // Density, layout direction and view configuration are read from composition locals
            // and written to the node below, so a change in any of them updates the node.
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfigurationHolder = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());

            Function3 node = LayoutKt.materializerOf(companion2);

            // If the composer's applier is not an Applier, invalidApplier is called and nothing
            // after it in this body runs.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();

            // On first insertion a fresh layout node is created; on recomposition the existing
            // node at this position is reused instead.
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            // Reusing is switched off while the node's properties are written and switched back on
            // once they are set.
            composer.disableReusing();

            // Passes the measure policy and the three locals read above to the node's matching
            // setters.
            UiSupport.updaterSet(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiSupport.updaterSet(composer, density, ComposeUiNode.Companion.getSetDensity());
            UiSupport.updaterSet(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            UiSupport.updaterSet(composer, viewConfigurationHolder, ComposeUiNode.Companion.getSetViewConfiguration());
            composer.enableReusing();
            // Materializes the column's modifier and begins its content; each row below is emitted
            // as a child of this node.
            LayoutOutlines.materialize(0, node, LayoutOutlines.updater(composer), composer, 2058660585);

            // Each row has a height of 57 followed by fillMaxWidth, so it spans the full width.
            float f1 = 57;
            Modifier modifierHeight = SizeModifiers.height(companion2, f1);
            Modifier modifierFillMaxWidth = SizeModifiers.fillMaxWidth(modifierHeight);
            // First row: clickable over its full 57-high, full-width area, with clicks handled by
            // a SwipeTouchHandler built from swipeState and scope.
            Modifier modifierClickable = UiSupport.clickable(modifierFillMaxWidth, new SwipeTouchHandler(swipeState, scope));
            Alignment alignment = Alignment.Companion.getCenter();
            composer.startReplaceableGroup(733328855);

            // Each row is a Box whose content is centred; false means the minimum constraints are
            // not passed on to its children.
            MeasurePolicy measurePolicy2 = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density density2 = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfigurationHolder2 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());

            Function3 node2 = LayoutKt.materializerOf(modifierClickable);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();

            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            composer.disableReusing();

            UiSupport.updaterSet(composer, measurePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiSupport.updaterSet(composer, density2, ComposeUiNode.Companion.getSetDensity());
            UiSupport.updaterSet(composer, layoutDirection2, ComposeUiNode.Companion.getSetLayoutDirection());
            UiSupport.updaterSet(composer, viewConfigurationHolder2, ComposeUiNode.Companion.getSetViewConfiguration());

            composer.enableReusing();
            LayoutOutlines.materialize(0, node2, LayoutOutlines.updater(composer), composer, 2058660585);

            final String stringResource4 = StringResources_androidKt.stringResource(R.string.aly, composer, 0);
            TextStyle textStyle = ThemeAccess.typography(composer).typography.getBody1();
            // Row label in body1 typography and the theme's main text colour, centred by the Box
            // policy above.
            UiSupport.text(stringResource4, null, ThemeAccess.colors(composer).getTextColor(), 0L, null, 0, 0, textStyle, 65530, composer, 0);

            // The divider has a height of 1 after fillMaxWidth and is coloured with colorWhite.
            float f = 1;
            Modifier modifierFillMaxWidth2 = SizeModifiers.height(SizeModifiers.fillMaxWidth(companion2), f);
            Alignment topAlignment = Alignment.Companion.getTopStart();

            Object inspectorInfo = InspectableValueKt.getNoInspectorInfo();
            // TopStart alignment inside the Box places the divider at the row's top edge instead
            // of the centre used for the label.
            Modifier modifierAligned = modifierFillMaxWidth2.then(BoxScopeInstance.INSTANCE.align(Modifier.Companion, topAlignment));
            int j2 = ColorPalette.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // This colour is kept in dividerColor and reused for the second row's divider.
            long dividerColor = ColorPalette.colorWhite;

            SpacerKt.Spacer(UiSupport.background(modifierAligned, dividerColor, RectangleShapeKt.getRectangleShape()), composer, 0);

            // Closes the first row in reverse order of opening: content group, node, locals group,
            // Box group; a missing or reordered call would leave the composer's groups mismatched.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // Second row: same size as the first, but its SwipeTouchHandler2 also gets the Boolean
            // state, unlike the handlers of the first and third rows.
            Modifier modifierClickable2 = UiSupport.clickable(SizeModifiers.fillMaxWidth(SizeModifiers.height(companion2, f1)), new SwipeTouchHandler2(scope, stateFlow, swipeState));

            composer.startReplaceableGroup(733328855);

            MeasurePolicy measurePolicy3 = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
            composer.startReplaceableGroup(-1323940314);

            Density density3 = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection3 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfigurationHolder3 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());

            Function3 node3 = LayoutKt.materializerOf(modifierClickable2);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();

            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            composer.disableReusing();

            UiSupport.updaterSet(composer, measurePolicy3, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiSupport.updaterSet(composer, density3, ComposeUiNode.Companion.getSetDensity());
            UiSupport.updaterSet(composer, layoutDirection3, ComposeUiNode.Companion.getSetLayoutDirection());
            UiSupport.updaterSet(composer, viewConfigurationHolder3, ComposeUiNode.Companion.getSetViewConfiguration());

            composer.enableReusing();
            LayoutOutlines.materialize(0, node3, LayoutOutlines.updater(composer), composer, 2058660585);

            // Same a_r string as the LabeledSection's second argument.
            final String stringResource5 = StringResources_androidKt.stringResource(R.string.a_r, composer, 0);
            TextStyle textStyle2 = ThemeAccess.typography(composer).typography.getBody1();
            UiSupport.text(stringResource5, null, ThemeAccess.colors(composer).getTextColor(), 0L, null, 0, 0, textStyle2, 65530, composer, 0);

            Modifier modifierFillMaxWidth3 = SizeModifiers.fillMaxWidth(companion2);
            Modifier modifierHeight2 = SizeModifiers.height(modifierFillMaxWidth3, f);
            Modifier modifierAligned2 = modifierHeight2.then(BoxScopeInstance.INSTANCE.align(Modifier.Companion, topAlignment));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // Same divider as in the first row, with the same colour, height and top-start
            // placement.
            SpacerKt.Spacer(UiSupport.background(modifierAligned2, dividerColor, RectangleShapeKt.getRectangleShape()), composer, 0);

            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // Third row: same size and click wiring as the first, using SwipeTouchHandler3 with
            // swipeState and scope.
            Modifier modifierClickable3 = UiSupport.clickable(SizeModifiers.fillMaxWidth(SizeModifiers.height(companion2, f1)), new SwipeTouchHandler3(swipeState, scope));

            composer.startReplaceableGroup(733328855);

            MeasurePolicy measurePolicy4 = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
            composer.startReplaceableGroup(-1323940314);

            Density density4 = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection4 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfigurationHolder4 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());

            Function3 node4 = LayoutKt.materializerOf(modifierClickable3);

            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();

            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            composer.disableReusing();

            UiSupport.updaterSet(composer, measurePolicy4, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiSupport.updaterSet(composer, density4, ComposeUiNode.Companion.getSetDensity());
            UiSupport.updaterSet(composer, layoutDirection4, ComposeUiNode.Companion.getSetLayoutDirection());
            UiSupport.updaterSet(composer, viewConfigurationHolder4, ComposeUiNode.Companion.getSetViewConfiguration());

            composer.enableReusing();
            LayoutOutlines.materialize(0, node4, LayoutOutlines.updater(composer), composer, 2058660585);

            final String stringResource6 = StringResources_androidKt.stringResource(R.string.i0, composer, 0);
            TextStyle textStyle3 = ThemeAccess.typography(composer).typography.getBody1();
            // Only this label uses the secondary text colour, and no divider follows it.
            UiSupport.text(stringResource6, null, ThemeAccess.colors(composer).getTextSecondary(), 0L, null, 0, 0, textStyle3, 65530, composer, 0);
            // The first four calls close the third row; the last four close the column opened
            // before the first row, so no group is left open when the lambda returns.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            return Unit.INSTANCE;
        }

        // Skipped path: the composer keeps the previous output for this group without running the
        // body.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
