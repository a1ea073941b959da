/*
 * Builds dialog composables and two preview hosts on the Compose runtime. InputField shows a
 * header, a text field, a counter and a confirm button. LabeledSection shows an optional title,
 * body text and up to two buttons. Each entry point opens a restart group and folds the caller's
 * changed bits and its default bits (changed1) into a dirty mask. It then resolves defaults and
 * either skips or emits a Dialog, and finally registers a lambda that calls it again with the
 * resolved arguments. Each omitted Function0 callback becomes the shared NoOpAction.instance, and
 * the previews draw content held in FormFieldsSingletons.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.material.Shapes;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.unit.Density;
import androidx.compose.animation.EnterTransition;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.platform.ViewConfiguration;

public final class FormFieldsKt {
    /**
     * How the arguments are used: label and onValueAction go to the header, value is the text
     * shown in the field, and placeholder is its hint. supportingText labels the confirm button,
     * and onClear is that button's click. lineCount is shown in the counter and passed with
     * onValueChange to LengthLimitedChange. onTrailingAction is the dialog's dismiss request.
     * changed1 holds one bit per parameter, in declaration order, which is set when the caller
     * omitted that argument.
     */
    public static final void InputField(String label, String value, String placeholder, String supportingText, int lineCount,
            Function0<Unit> onClear, Function0<Unit> onValueAction, Function1<? super String, Unit> onValueChange,
            Function0<Unit> onTrailingAction, Composer composer, int changed, int changed1) {
        // dirty starts from the caller's bits. Each parameter owns three bits starting at bit 1 +
        // 3 × index, for example label 0xe, value 0x70 and placeholder 0x380, while bit 0 is the
        // force flag.
        int dirty = changed;
        ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        // The restart group opened here is closed by endRestartGroup after both the skip path and
        // the emit path, so the group structure stays balanced either way.
        Composer restartGroup = composer.startRestartGroup(-1024150238);
        // Record in dirty which parameters are defaulted or changed since the last composition.
        int labelDefaulted = changed1 & 1;
        // A slot is tested only when the caller left its bits zero (uncertain). Writing 2 means
        // unchanged, 4 means changed, and 6 means static, which is what a defaulted parameter gets
        // here so it never blocks skipping.
        if (labelDefaulted != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartGroup.changed(label) ? 4 : 2) | changed;
        }
        int valueDefaulted = changed1 & 2;
        if (valueDefaulted != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartGroup.changed(value) ? 32 : 16;
        }
        int placeholderDefaulted = changed1 & 4;
        if (placeholderDefaulted != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartGroup.changed(placeholder) ? 256 : 128;
        }
        String supportText;
        // supportingText differs from the others: when it is defaulted it records 1024 (unchanged)
        // instead of static. Its real default is read from a string resource later, and its slot
        // is cleared at that point.
        if ((changed & 0x1c00) == 0) {
            int supportTextBits;
            if ((changed1 & 8) == 0) {
                supportText = supportingText;
                if (restartGroup.changed(supportingText)) {
                    supportTextBits = 2048;
                } else {
                    supportTextBits = 1024;
                }
            } else {
                supportText = supportingText;
                supportTextBits = 1024;
            }
            dirty |= supportTextBits;
        } else {
            supportText = supportingText;
        }
        int lineCountDefaulted = changed1 & 0x10;
        if (lineCountDefaulted != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= restartGroup.changed(lineCount) ? 16384 : 8192;
        }
        int onClearDefaulted = changed1 & 0x20;
        // The callback is copied into a local so that the default resolution below, and the
        // restart lambda, see the value that was finally used.
        Function0 clearAction;
        if (onClearDefaulted != 0) {
            dirty |= 0x30000;
            clearAction = onClear;
        } else if ((0x70000 & changed) == 0) {
            clearAction = onClear;
            dirty |= restartGroup.changedInstance(onClear) ? 131072 : 65536;
        } else {
            clearAction = onClear;
        }
        int onValueActionDefaulted = changed1 & 0x40;
        if (onValueActionDefaulted != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartGroup.changedInstance(onValueAction) ? 1048576 : 524288;
        }
        int changeBits;
        // onValueChange is required and has no default. Its changed1 bit only marks slot 7 as
        // static (0xC00000); it never substitutes a value.
        if ((changed1 & 0x80) != 0) {
            changeBits = 12582912;
            dirty |= changeBits;
        } else if ((0x1c00000 & changed) == 0) {
            changeBits = restartGroup.changedInstance(onValueChange) ? 8388608 : 4194304;
            dirty |= changeBits;
        }
        int onTrailingActionDefaulted = changed1 & 0x100;
        if (onTrailingActionDefaulted != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= restartGroup.changedInstance(onTrailingAction) ? 67108864 : 33554432;
        }
        String labelText;
        String valueText;
        String placeholderText;
        Function0 valueAction;
        Function0 trailingAction;
        // Skipping requires every slot, checked through mask 0xb6db6db, to read exactly
        // "unchanged" with the force bit clear. For example, if only value changed, slot 1 holds
        // 32 instead of 16, bit 4 is missing from the masked result, and the body runs.
        if ((dirty & 0xb6db6db) == 38347922 && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
            labelText = label;
            valueText = value;
            placeholderText = placeholder;
            valueAction = onValueAction;
            trailingAction = onTrailingAction;
        } else {
            // Default resolution is bracketed by startDefaults and endDefaults so the composer can
            // tell whether earlier defaults are still valid.
            restartGroup.startDefaults();
            // On a forced restart with valid defaults, the arguments are already the resolved
            // values from the previous run. The default group is skipped, and the supportingText
            // slot is cleared again if it was defaulted.
            if ((changed & 1) != 0 && !restartGroup.getDefaultsInvalid()) {
                restartGroup.skipToGroupEnd();
                labelText = label;
                placeholderText = placeholder;
                valueAction = onValueAction;
                trailingAction = onTrailingAction;
                dirty = (changed1 & 8) != 0 ? dirty & ~0x1c00 : dirty;
                valueText = value;
            } else {
                // These are first-composition defaults: label becomes null, value and placeholder
                // become empty strings, lineCount becomes 15, and each omitted callback becomes
                // NoOpAction.instance.
                labelText = labelDefaulted != 0 ? null : label;
                placeholderText = "";
                valueText = valueDefaulted != 0 ? "" : value;
                if (placeholderDefaulted == 0) {
                    placeholderText = placeholder;
                }
                if ((changed1 & 8) != 0) {
                    // The default button label comes from R.string.dialog_confirm. Clearing slot
                    // 0x1c00 marks it uncertain, so children compare it themselves instead of
                    // trusting the caller's bits.
                    supportText = StringResources_androidKt.stringResource(com.ysl.talk.R.string.dialog_confirm, restartGroup, 0);
                    dirty &= ~0x1c00;
                }
                // For example, omitting lineCount gives the counter a limit of 15 and builds
                // LengthLimitedChange with 15.
                lineCount = lineCountDefaulted != 0 ? 15 : lineCount;
                clearAction = onClearDefaulted != 0 ? NoOpAction.instance : clearAction;
                valueAction = onValueActionDefaulted != 0 ? NoOpAction.instance : onValueAction;
                trailingAction = onTrailingActionDefaulted != 0 ? NoOpAction.instance : onTrailingAction;
            }
            restartGroup.endDefaults();
            boolean marker = ComposerKt.isTraceInProgress();
            // The dialog may be dismissed by back press or by an outside tap. The third flag is
            // false, which leaves sizing to the 310-wide modifier set inside.
            DialogProperties options = new DialogProperties(true, true, false);
            // These locals are captured by InputFieldDialogContent, so the dialog draws the
            // resolved values rather than the raw arguments.
            String fieldValue = valueText;
            int maxLength = lineCount;
            int dirtyFlags = dirty;
            String buttonText = supportText;
            Function0 clickAction = clearAction;
            String headerLabel = labelText;
            Function0 headerAction = valueAction;
            String hintText = placeholderText;
            // The dialog body is built as a column holding a header surface, the text field, a
            // top-end counter box and the primary button.
            final class InputFieldDialogContent extends Lambda implements Function2 {
                public InputFieldDialogContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObj, Object changedObj) {
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    Composer innerComposer = (Composer) composerObj;
                    int intValue = ((Number) changedObj).intValue();
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    // The lambda skips only when its own bits say unchanged (2) with the force bit
                    // clear and the composer allows skipping.
                    if ((intValue & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        boolean innerMarker = ComposerKt.isTraceInProgress();
                        Modifier.Companion companion = Modifier.Companion;
                        // The dialog body is fixed at 310 wide, and its height wraps its content
                        // through the default-mask form of wrapContentHeight.
                        Modifier sized = SizeModifiers.wrapContentHeight(SizeModifiers.width(310), null, 3);
                        long surfaceColor = ThemeAccess.colors(innerComposer).getSheetBackground();
                        CompositionLocal localShapes = AppShapeLocals.LOCAL_SHAPES;
                        // The sheet background color is painted using the large shape from
                        // AppShapeLocals.
                        Modifier withBackground = UiSupport.background(sized, surfaceColor, ((AppShapes) innerComposer.consume(localShapes)).large);
                        // ensureLoaded runs before horizontalPadding is read. The padding applies
                        // that value on both sides, with 12 on top and 20 at the bottom.
                        AppDimens.ensureLoaded();
                        float horizontalPadding = AppDimens.horizontalPadding;
                        AppDimens.ensureLoaded();
                        Modifier padded = LayoutSupport.padding(withBackground, horizontalPadding, 12, horizontalPadding, 20);
                        Alignment.Horizontal start = Alignment.Companion.getStart();
                        String currentText = fieldValue;
                        String confirmLabel = buttonText;
                        // Column holding the header, the text field, the counter and the button.
                        innerComposer.startReplaceableGroup(-483455358);
                        // The column stacks its children from the top and aligns them to the start
                        // edge.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, innerComposer, 0);
                        innerComposer.startReplaceableGroup(-1323940314);
                        CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
                        Density density = (Density) innerComposer.consume(localDensity);
                        CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
                        LayoutDirection layoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                        CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
                        ViewConfiguration viewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                        ComposeUiNode.Companion.getClass();
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        Function3 materializer = LayoutKt.materializerOf(padded);
                        // invalidApplier throws, so the throw null after it is never reached. The
                        // check stops the node being emitted into a tree of the wrong kind.
                        if (!(innerComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        // A new layout node is created on first insertion; on later compositions
                        // the existing node is reused.
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(factory);
                        } else {
                            innerComposer.useNode();
                        }
                        innerComposer.disableReusing();
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        // The measure policy, density, layout direction and view configuration are
                        // pushed to the node each time. updaterSet is expected to apply a value
                        // only when it differs.
                        UiSupport.updaterSet(innerComposer, columnPolicy, setMeasurePolicy);
                        Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
                        UiSupport.updaterSet(innerComposer, density, setDensity);
                        Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
                        UiSupport.updaterSet(innerComposer, layoutDirection, setLayoutDirection);
                        Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
                        UiSupport.updaterSet(innerComposer, viewConfiguration, setViewConfiguration);
                        innerComposer.enableReusing();
                        // Applies the padded modifier to the node and opens the content group that
                        // the endReplaceableGroup calls further down close.
                        LayoutOutlines.materialize(0, materializer, LayoutOutlines.updater(innerComposer), innerComposer, 2058660585);
                        float headerSpacing = (float) 7.5;
                        int flags;
                        // The header is full width and 32 high, with 7.5 of bottom padding, which
                        // comes from mask 7 defaulting start, top and end. Its lambda receives
                        // label, onValueAction and the dirty flags.
                        SheetSupport.surface(SizeModifiers.height(SizeModifiers.fillMaxWidth(LayoutSupport.paddingWithDefaults(companion, 0.0F, 0.0F, 0.0F, headerSpacing, 7)), 32), null, 0L, 0L, null, 0.0F,
                                (Function2) ComposableLambdaKt.composableLambda(innerComposer, 2045884459, true, new InputFieldHeader(headerLabel, headerAction, flags = dirtyFlags)), innerComposer, 1572870, 62);
                        long transparent = ColorKt.Color(0L);
                        long colorStyle = ThemeAccess.colors(innerComposer).getButtonColor();
                        ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                        // Every color slot except the second is transparent (Color(0L)); the
                        // second takes the theme's button color.
                        TextFieldColors fieldColors = SheetSupport.fieldColors(transparent, colorStyle, transparent, transparent, transparent, transparent, innerComposer, 0);
                        TextStyle inputStyle = SheetSupport.withColor(ThemeAccess.typography(innerComposer).typography.getBody1(), ThemeAccess.colors(innerComposer).getTextPrimary());
                        // The field fills the width and is at least 50 high, painted with a fixed
                        // color in the large shape.
                        Modifier fieldModifier = UiSupport.background(SizeModifiers.minHeight(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(companion), null, 3), 50), ColorKt.Color(4294309369L), ((AppShapes) innerComposer.consume(localShapes)).large);
                        int limit = maxLength;
                        Integer boxedLimit = limit;
                        // The change wrapper is remembered and rebuilt only when the limit or
                        // onValueChange changes, or when nothing is stored yet (the getEmpty
                        // sentinel on first composition). For example, moving lineCount from 15 to
                        // 20 builds LengthLimitedChange(20, callback).
                        innerComposer.startReplaceableGroup(511388516);
                        boolean limitChanged = innerComposer.changed(boxedLimit);
                        Function1<? super String, Unit> changeCallback = onValueChange;
                        boolean anyChanged = limitChanged | innerComposer.changed(changeCallback);
                        Object remembered = innerComposer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (anyChanged || remembered == empty) {
                            remembered = new LengthLimitedChange(limit, changeCallback);
                            innerComposer.updateRememberedValue(remembered);
                        }
                        innerComposer.endReplaceableGroup();
                        // The shift flags >> 3 & 0xe moves value's slot (bits 4–6) into
                        // TextField's first slot, and 0xc00000 marks the placeholder lambda as
                        // static.
                        TextFieldKt.TextField(currentText, (Function1) remembered, fieldModifier, false, false, inputStyle, null, (Function2) ComposableLambdaKt.composableLambda(innerComposer, -826741974, true, new InputFieldPlaceholder(hintText, flags)), null,
                                null, false, null, null, null, false, 0, 0, null, null, fieldColors, innerComposer,
                                flags >> 3 & 0xe | 0xc00000, 0, 524120);
                        // Mask 13 defaults start, end and bottom, so the counter box only gets 7.5
                        // of top padding across the full width.
                        Modifier counterModifier = LayoutSupport.paddingWithDefaults(SizeModifiers.fillMaxWidth(companion), 0.0F, headerSpacing, 0.0F, 0.0F, 13);
                        Alignment counterAlignment = Alignment.Companion.getTopEnd();
                        // Box showing the "length / limit" counter.
                        innerComposer.startReplaceableGroup(733328855);
                        // Top-end alignment places the counter text at the right edge of the box.
                        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(counterAlignment, false, innerComposer, 0);
                        innerComposer.startReplaceableGroup(-1323940314);
                        Density boxDensity = (Density) innerComposer.consume(localDensity);
                        LayoutDirection boxLayoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                        ViewConfiguration boxViewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                        Function3 boxMaterializer = LayoutKt.materializerOf(counterModifier);
                        if (!(innerComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(factory);
                        } else {
                            innerComposer.useNode();
                        }
                        innerComposer.disableReusing();
                        UiSupport.updaterSet(innerComposer, boxPolicy, setMeasurePolicy);
                        UiSupport.updaterSet(innerComposer, boxDensity, setDensity);
                        UiSupport.updaterSet(innerComposer, boxLayoutDirection, setLayoutDirection);
                        UiSupport.updaterSet(innerComposer, boxViewConfiguration, setViewConfiguration);
                        innerComposer.enableReusing();
                        LayoutOutlines.materialize(0, boxMaterializer, LayoutOutlines.updater(innerComposer), innerComposer, 2058660585);
                        // The current text length and the limit are passed as format arguments.
                        // For "hello" with the default limit, the arguments are 5 and 15.
                        String counterText = StringResources_androidKt.stringResource(com.ysl.talk.R.string.input_counter, new Object[]{currentText.length(), limit}, innerComposer, 64);
                        TextStyle counterStyle = ThemeAccess.typography(innerComposer).caption;
                        UiSupport.text(counterText, null, ThemeAccess.colors(innerComposer).getTextSecondary(), 0L, null, 0, 0,
                                counterStyle, 65530, innerComposer, 0);
                        // These closings run in the reverse order of the box's openings. Every
                        // start needs its end, or the slot table falls out of step.
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        AppDimens.ensureLoaded();
                        AppDimens.ensureLoaded();
                        // The button gets horizontal padding on both sides, 30 on top, a height of
                        // 44 and the full width.
                        Modifier buttonModifier = SizeModifiers.fillMaxWidth(SizeModifiers.height(LayoutSupport.paddingWithDefaults(companion, horizontalPadding, 30, horizontalPadding, 0.0F, 8), 44));
                        // The ConfirmClick wrapper is remembered against onClear and rebuilt only
                        // when a different instance arrives.
                        innerComposer.startReplaceableGroup(1157296644);
                        Function0<Unit> confirmCallback = clickAction;
                        boolean clickChanged = innerComposer.changed(confirmCallback);
                        Object rememberedClick = innerComposer.rememberedValue();
                        if (clickChanged || rememberedClick == empty) {
                            rememberedClick = new ConfirmClick(confirmCallback);
                            innerComposer.updateRememberedValue(rememberedClick);
                        }
                        innerComposer.endReplaceableGroup();
                        // The shift flags >> 9 & 0xe moves supportingText's slot (bits 10–12) into
                        // the button's label slot.
                        DialogButtons.PrimaryButton(confirmLabel, buttonModifier, 0L, null, 0L, (Function0) rememberedClick, innerComposer, flags >> 9 & 0xe, 28);
                        // These calls close the column's content group, its node and the two
                        // groups opened before it.
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                    }
                    return Unit.INSTANCE;
                }
            }
            InputFieldDialogContent dialogContent;
            // onTrailingAction becomes the dismiss request. Its slot (bits 25–27) is shifted down
            // to slot 0, and 0x1b0 marks the properties and content as static.
            AndroidDialog_androidKt.Dialog(trailingAction, options, (Function2) ComposableLambdaKt.composableLambda(restartGroup, -2077782023, true, dialogContent = new InputFieldDialogContent()), restartGroup, dirty >> 24 & 0xe | 0x1b0, 0);
        }
        // When endRestartGroup returns null, no restart lambda is registered.
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved values but passes changed1 on unchanged. On
            // a rerun, the defaulted bits are still set and the defaults-valid path keeps these
            // values.
            String restartLabel = labelText;
            String restartValue = valueText;
            String restartPlaceholder = placeholderText;
            String restartSupport = supportText;
            int restartLineCount = lineCount;
            Function0 restartClear = clearAction;
            Function0 restartValueAction = valueAction;
            Function0 restartTrailing = trailingAction;
            final class InputFieldRestart extends Lambda implements Function2 {
                public InputFieldRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObj, Object changedObj) {
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerObj;
                    ((Number) changedObj).intValue();
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    // updateChangedFlags(changed | 1) sets the force bit so the rerun executes the
                    // body instead of skipping it.
                    FormFieldsKt.InputField(restartLabel, restartValue, restartPlaceholder, restartSupport, restartLineCount, restartClear, restartValueAction, onValueChange, restartTrailing, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new InputFieldRestart());
        }
    }

    /**
     * Shows the shared preview content in a dialog whose dismiss request does nothing. With no
     * parameters, it skips only when changed is 0.
     */
    public static final void InputFieldPreview(Composer composer, int changed) {
        ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
        Composer restartGroup = composer.startRestartGroup(180265352);
        if (changed == 0 && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
        } else {
            boolean marker = ComposerKt.isTraceInProgress();
            NoOpAction dismissAction = NoOpAction.instance;
            DialogProperties options = new DialogProperties(true, true, false);
            Function2 sharedContent = FormFieldsSingletons.sharedContent;
            ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
            // The value 438 (0x1b6) marks all three Dialog arguments as static.
            AndroidDialog_androidKt.Dialog(dismissAction, options, FormFieldsSingletons.inputFieldPreviewContent, restartGroup, 438, 0);
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            final class InputFieldPreviewRestart extends Lambda implements Function2 {
                public InputFieldPreviewRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObj, Object changedObj) {
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerObj;
                    ((Number) changedObj).intValue();
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    FormFieldsKt.InputFieldPreview(restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new InputFieldPreviewRestart());
        }
    }

    /**
     * Shows the preview content inside an AnimatedVisibility that is always visible and enters
     * with a fade-in.
     */
    public static final void SwitchPreview(Composer composer, int changed) {
        ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
        Composer restartGroup = composer.startRestartGroup(1154383157);
        if (changed == 0 && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
        } else {
            boolean marker = ComposerKt.isTraceInProgress();
            Modifier modifier = Modifier.Companion;
            EnterTransition enter = SheetSupport.fadeIn();
            Function2 sharedContent = FormFieldsSingletons.sharedContent;
            ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
            // The value 196998 (0x30186) marks the visibility flag, the enter transition and the
            // content as static.
            AnimatedVisibilityKt.AnimatedVisibility(true, modifier, enter, null, null, FormFieldsSingletons.switchPreviewContent, restartGroup, 196998, 24);
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            final class SwitchPreviewRestart extends Lambda implements Function2 {
                public SwitchPreviewRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObj, Object changedObj) {
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerObj;
                    ((Number) changedObj).intValue();
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    FormFieldsKt.SwitchPreview(restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new SwitchPreviewRestart());
        }
    }

    /**
     * How the arguments are used: content is the body text and title is an optional heading.
     * dismissText and confirmText label the secondary and primary buttons, and onDismiss and
     * onConfirm are those buttons' clicks. actions is the dialog's dismiss request.
     */
    public static final void LabeledSection(String content, String title, String dismissText, String confirmText,
            Function0<Unit> onDismiss, Function0<Unit> onConfirm, Function0<Unit> actions, Composer composer, int changed, int changed1) {
        int dirty = changed;
        ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restartGroup = composer.startRestartGroup(1391305948);
        // Record in dirty which parameters are defaulted or changed since the last composition.
        if ((changed1 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartGroup.changed(content) ? 4 : 2) | changed;
        }
        int titleDefaulted = changed1 & 2;
        String titleText;
        if (titleDefaulted != 0) {
            dirty |= 0x30;
            titleText = title;
        } else if ((changed & 0x70) == 0) {
            titleText = title;
            dirty |= restartGroup.changed(title) ? 32 : 16;
        } else {
            titleText = title;
        }
        String dismissLabel;
        // As with supportingText in InputField, an omitted button label records "unchanged" here.
        // Its slot is cleared later, once the default has been read from a resource.
        if ((changed & 0x380) == 0) {
            int bits;
            if ((changed1 & 4) == 0) {
                dismissLabel = dismissText;
                if (restartGroup.changed(dismissText)) {
                    bits = 256;
                } else {
                    bits = 128;
                }
            } else {
                dismissLabel = dismissText;
                bits = 128;
            }
            dirty |= bits;
        } else {
            dismissLabel = dismissText;
        }
        String confirmLabel;
        if ((changed & 0x1c00) == 0) {
            int bits;
            if ((changed1 & 8) == 0) {
                confirmLabel = confirmText;
                if (restartGroup.changed(confirmText)) {
                    bits = 2048;
                } else {
                    bits = 1024;
                }
            } else {
                confirmLabel = confirmText;
                bits = 1024;
            }
            dirty |= bits;
        } else {
            confirmLabel = confirmText;
        }
        int onDismissDefaulted = changed1 & 0x10;
        Function0 dismissAction;
        if (onDismissDefaulted != 0) {
            dirty |= 0x6000;
            dismissAction = onDismiss;
        } else if ((0xe000 & changed) == 0) {
            dismissAction = onDismiss;
            dirty |= restartGroup.changedInstance(onDismiss) ? 16384 : 8192;
        } else {
            dismissAction = onDismiss;
        }
        int onConfirmDefaulted = changed1 & 0x20;
        Function0 confirmAction;
        if (onConfirmDefaulted != 0) {
            dirty |= 0x30000;
            confirmAction = onConfirm;
        } else if ((0x70000 & changed) == 0) {
            confirmAction = onConfirm;
            dirty |= restartGroup.changedInstance(onConfirm) ? 131072 : 65536;
        } else {
            confirmAction = onConfirm;
        }
        int actionsDefaulted = changed1 & 0x40;
        Function0 requestAction;
        if (actionsDefaulted != 0) {
            dirty |= 0x180000;
            requestAction = actions;
        } else if ((0x380000 & changed) == 0) {
            requestAction = actions;
            dirty |= restartGroup.changedInstance(actions) ? 1048576 : 524288;
        } else {
            requestAction = actions;
        }
        // Seven slots are checked through mask 0x2db6db. The expected value 0x92492 means each
        // slot reads unchanged and the force bit is clear.
        if ((0x2db6db & dirty) == 599186 && restartGroup.getSkipping()) {
            restartGroup.skipToGroupEnd();
        } else {
            restartGroup.startDefaults();
            // On a restart with valid defaults, the earlier resolved labels arrive as arguments.
            // Only the defaulted label slots are cleared again.
            if ((changed & 1) != 0 && !restartGroup.getDefaultsInvalid()) {
                restartGroup.skipToGroupEnd();
                if ((changed1 & 4) != 0) {
                    dirty &= ~0x380;
                }
                dirty = (changed1 & 8) != 0 ? dirty & ~0x1c00 : dirty;
            } else {
                // On first composition an omitted title becomes null, which hides the heading.
                // Omitted labels come from R.string.dialog_dismiss and R.string.dialog_confirm.
                if (titleDefaulted != 0) {
                    titleText = null;
                }
                if ((changed1 & 4) != 0) {
                    dismissLabel = StringResources_androidKt.stringResource(com.ysl.talk.R.string.dialog_dismiss, restartGroup, 0);
                    dirty &= ~0x380;
                }
                if ((changed1 & 8) != 0) {
                    confirmLabel = StringResources_androidKt.stringResource(com.ysl.talk.R.string.dialog_confirm, restartGroup, 0);
                    dirty &= ~0x1c00;
                }
                if (onDismissDefaulted != 0) {
                    dismissAction = NoOpAction.instance;
                }
                if (onConfirmDefaulted != 0) {
                    confirmAction = NoOpAction.instance;
                }
                if (actionsDefaulted != 0) {
                    requestAction = NoOpAction.instance;
                }
            }
            restartGroup.endDefaults();
            boolean marker = ComposerKt.isTraceInProgress();
            // These locals are captured by LabeledSectionContent, so the dialog body sees the
            // resolved values.
            String sectionTitle = titleText;
            int dirtyFlags = dirty;
            String dismissButtonText = dismissLabel;
            String confirmButtonText = confirmLabel;
            Function0 dismissClick = dismissAction;
            Function0 confirmClick = confirmAction;
            // The dialog body is a column with an optional heading, the body text and a row of
            // buttons.
            final class LabeledSectionContent extends Lambda implements Function2 {
                public LabeledSectionContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObj, Object changedObj) {
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    Composer innerComposer = (Composer) composerObj;
                    int intValue = ((Number) changedObj).intValue();
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    if ((intValue & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        boolean innerMarker = ComposerKt.isTraceInProgress();
                        Modifier.Companion companion = Modifier.Companion;
                        // The body is 310 wide and wraps its height. It is padded by
                        // horizontalPadding at the sides and 30 at the top and bottom.
                        Modifier sized = SizeModifiers.wrapContentHeight(SizeModifiers.width(310), null, 3);
                        CompositionLocal localColors = AppColorLocals.LOCAL_COLORS;
                        Modifier withBackground = UiSupport.background(sized, ((AppColors) innerComposer.consume(localColors)).getSheetBackground(), innerComposer.consume(AppShapeLocals.LOCAL_SHAPES).large);
                        float verticalPadding = 30;
                        AppDimens.ensureLoaded();
                        float horizontalPadding = AppDimens.horizontalPadding;
                        AppDimens.ensureLoaded();
                        Modifier padded = LayoutSupport.padding(withBackground, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        Alignment.Horizontal start = Alignment.Companion.getStart();
                        String body = content;
                        Function0<Unit> dismissCallback = dismissClick;
                        Function0<Unit> confirmCallback = confirmClick;
                        // Column holding the optional title, the content and the button row.
                        innerComposer.startReplaceableGroup(-483455358);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, innerComposer, 0);
                        innerComposer.startReplaceableGroup(-1323940314);
                        CompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
                        Density density = (Density) innerComposer.consume(localDensity);
                        CompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
                        LayoutDirection layoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                        CompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
                        ViewConfiguration viewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                        ComposeUiNode.Companion.getClass();
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        Function3 materializer = LayoutKt.materializerOf(padded);
                        if (!(innerComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(factory);
                        } else {
                            innerComposer.useNode();
                        }
                        innerComposer.disableReusing();
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        UiSupport.updaterSet(innerComposer, columnPolicy, setMeasurePolicy);
                        Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
                        UiSupport.updaterSet(innerComposer, density, setDensity);
                        Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
                        UiSupport.updaterSet(innerComposer, layoutDirection, setLayoutDirection);
                        Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
                        UiSupport.updaterSet(innerComposer, viewConfiguration, setViewConfiguration);
                        innerComposer.enableReusing();
                        // Here the modifier is materialized directly and the content group is
                        // opened explicitly, instead of going through LayoutOutlines.materialize.
                        materializer.invoke(LayoutOutlines.updater(innerComposer), innerComposer, Integer.valueOf(0));
                        innerComposer.startReplaceableGroup(2058660585);
                        // The heading sits in its own group, so the slot table keeps the same
                        // shape whether or not a title is present.
                        innerComposer.startReplaceableGroup(684597804);
                        String heading = sectionTitle;
                        if (heading != null) {
                            // The heading gets 7 of bottom padding and is drawn in the header
                            // style at semibold weight.
                            Modifier headingModifier = LayoutSupport.paddingWithDefaults(companion, 0.0F, 0.0F, 0.0F, 7, 7);
                            TextStyle titleStyle = innerComposer.consume(AppTypographyLocals.LOCAL_TYPOGRAPHY).header;
                            FontWeight weight = FontWeight.Companion.getSemiBold();
                            UiSupport.text(heading, headingModifier, ((AppColors) innerComposer.consume(localColors)).getTextPrimary(), 0L, weight, 0,
                                    0, titleStyle, 65496, innerComposer, 48);
                            Unit done = Unit.INSTANCE;
                        }
                        innerComposer.endReplaceableGroup();
                        TextStyle bodyStyle = innerComposer.consume(AppTypographyLocals.LOCAL_TYPOGRAPHY).typography.getBody1();
                        long textColor = ((AppColors) innerComposer.consume(localColors)).getTextPrimary();
                        int flags = dirtyFlags;
                        // The mask flags & 0xe hands content's slot straight to the text call as
                        // its first slot.
                        UiSupport.text(body, null, textColor, 0L, null, 0, 0, bodyStyle, 65530, innerComposer,
                                flags & 0xe);
                        AppDimens.ensureLoaded();
                        AppDimens.ensureLoaded();
                        // The button row sits 20 below the body and is inset by horizontalPadding
                        // at both sides.
                        Modifier rowModifier = SizeModifiers.fillMaxWidth(LayoutSupport.paddingWithDefaults(companion, horizontalPadding, 20, horizontalPadding, 0.0F, 8));
                        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
                        // Row with the dismiss and confirm buttons.
                        innerComposer.startReplaceableGroup(693286680);
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.getCenterVertically(), innerComposer, 0);
                        innerComposer.startReplaceableGroup(-1323940314);
                        Density rowDensity = (Density) innerComposer.consume(localDensity);
                        LayoutDirection rowLayoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                        ViewConfiguration rowViewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                        Function3 rowMaterializer = LayoutKt.materializerOf(rowModifier);
                        if (!(innerComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(factory);
                        } else {
                            innerComposer.useNode();
                        }
                        innerComposer.disableReusing();
                        UiSupport.updaterSet(innerComposer, rowPolicy, setMeasurePolicy);
                        UiSupport.updaterSet(innerComposer, rowDensity, setDensity);
                        UiSupport.updaterSet(innerComposer, rowLayoutDirection, setLayoutDirection);
                        UiSupport.updaterSet(innerComposer, rowViewConfiguration, setViewConfiguration);
                        innerComposer.enableReusing();
                        LayoutOutlines.materialize(0, rowMaterializer, LayoutOutlines.updater(innerComposer), innerComposer, 2058660585);
                        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                        innerComposer.startReplaceableGroup(1646818181);
                        String dismissButton = dismissButtonText;
                        if (dismissButton != null) {
                            // The secondary button appears only when its label is non-null, and a
                            // label is null only if the caller passes null. The mask flags &
                            // 0xe000 keeps onDismiss in slot 4, which is also the button's
                            // callback slot.
                            DialogButtons.SecondaryButton(dismissButton, SizeModifiers.height(rowScope.weight(companion, 1.0F, true), 44), 0L, null, dismissCallback, innerComposer, flags & 0xe000, 12);
                            Unit done = Unit.INSTANCE;
                        }
                        innerComposer.endReplaceableGroup();
                        innerComposer.startReplaceableGroup(1646818491);
                        String confirmButton = confirmButtonText;
                        // The 9-wide spacer is added only when both buttons are shown, so a single
                        // button fills the row.
                        if (dismissButton != null && confirmButton != null) {
                            SpacerKt.Spacer(SizeModifiers.height(SizeModifiers.width(9), 1), innerComposer, 6);
                        }
                        innerComposer.endReplaceableGroup();
                        innerComposer.startReplaceableGroup(684599202);
                        if (confirmButton != null) {
                            // The confirm button uses weight 1 like the secondary button, so two
                            // buttons split the row equally. The mask flags & 0x70000 keeps
                            // onConfirm in slot 5, the button's callback slot.
                            DialogButtons.PrimaryButton(confirmButton, SizeModifiers.height(rowScope.weight(companion, 1.0F, true), 44), 0L, null, 0L, confirmCallback, innerComposer, flags & 0x70000, 28);
                            Unit done = Unit.INSTANCE;
                        }
                        innerComposer.endReplaceableGroup();
                        // These closings unwind the row and then the column, in the reverse order
                        // of their openings.
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                    }
                    return Unit.INSTANCE;
                }
            }
            LabeledSectionContent sectionContent;
            // actions becomes the dismiss request. The shift dirty >> 18 & 0xe moves its slot
            // (bits 19–21) into Dialog's first slot.
            AndroidDialog_androidKt.Dialog(requestAction, new DialogProperties(true, true, false), (Function2) ComposableLambdaKt.composableLambda(restartGroup, 387486501, true, sectionContent = new LabeledSectionContent()), restartGroup, dirty >> 18 & 0xe | 0x1b0, 0);
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            // The resolved values are captured so that a forced rerun reuses them together with
            // the original changed1.
            String restartTitle = titleText;
            String restartDismiss = dismissLabel;
            String restartConfirm = confirmLabel;
            Function0 restartOnDismiss = dismissAction;
            Function0 restartOnConfirm = confirmAction;
            Function0 restartActions = requestAction;
            final class LabeledSectionRestart extends Lambda implements Function2 {
                public LabeledSectionRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObj, Object changedObj) {
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerObj;
                    ((Number) changedObj).intValue();
                    ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
                    // Reruns with the force bit set; content is passed as given, since it never
                    // takes a default.
                    FormFieldsKt.LabeledSection(content, restartTitle, restartDismiss, restartConfirm, restartOnDismiss, restartOnConfirm, restartActions, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new LabeledSectionRestart());
        }
    }
}
