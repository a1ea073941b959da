/*
 * Builds a surface-like container during composition. It picks the background color, chains the
 * decoration modifiers around one shape, then emits a single layout node with a box measure policy
 * and runs the content inside it. All styling comes from constructor fields captured once, while
 * each invoke reads the density, layout direction and view configuration locals again. Group
 * starts and ends must stay paired in the order shown, or the composer's group structure breaks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Lambda;

/// Composable body: applies shadow, optional border, background, clip, semantics and pointer input to the modifier, then renders content in a Box.
public final class StyledBoxContent extends Lambda implements Function2 {
    public final UiModifier modifier;

    /**
     * Despite its name, this is the shape used for the shadow, border, background and clip.
     */
    public final OutlineShape textStyle;

    public final long color;

    /**
     * Elevation used to tint the background, but only when color equals the palette's surface
     * color.
     */
    public final float alpha;

    public final int changedFlags;

    public final BorderStyle brush;

    /**
     * Elevation passed to the shadow modifier.
     */
    public final float width;

    public final Function2<Composer, Integer, Unit> content;

    public StyledBoxContent(UiModifier modifier2, OutlineShape textStyle2, long color2, float alpha2, int i, BorderStyle brush2, float f, ComposableBlock content2) {
        super(2);
        this.modifier = modifier2;
        this.textStyle = textStyle2;
        this.color = color2;
        this.alpha = alpha2;
        this.changedFlags = i;
        this.brush = brush2;
        this.width = f;
        this.content = content2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // When the masked change bits equal 2 and the composer allows skipping, the whole body is
        // skipped and nothing is emitted.
        if ((((Number) object2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            RuntimeGlobals.Marker marker = RuntimeGlobals.MARKER;
            composer.startReplaceableGroup(-2079918090);
            long surface = ((ColorPalette) composer.consume(ColorSchemes.CONTENT_COLOR)).getSurface();
            long backgroundColor = this.color;
            // Example: if color is the palette's surface color, it becomes the surface color at
            // elevation alpha; any other color is used unchanged.
            if (ColorValue.equal(backgroundColor, surface)) {
                backgroundColor = ColorSchemes.surfaceColorAtElevation((ColorPalette) composer.consume(ColorSchemes.CONTENT_COLOR), this.alpha);
            }
            composer.endReplaceableGroup();
            UiModifier modifier = this.modifier;
            OutlineShape textStyle = this.textStyle;
            UiModifier shadowed = PackedMath.shadow(modifier, this.width, textStyle);
            // Empty stays in the chain when no border style is given, so then() adds nothing in
            // that case.
            UiModifier borderModifier = UiModifier.Empty.INSTANCE;
            BorderStyle brush = this.brush;
            if (brush != null) {
                PaintBrush shaderBrush = brush.fill;
                Intrinsics.checkNotNullParameter(shaderBrush, "brush");
                borderModifier = ComposedModifiers.composed(borderModifier, InspectorInfos.NONE, new BorderFactory(brush.width, shaderBrush, textStyle));
            }
            // Order matters: shadow is outermost, then border, background, clip to the same shape,
            // semantics, and pointer input keyed on Unit so its no-op block is never restarted.
            UiModifier contentModifier = shadowed.then(borderModifier);
            UiModifier colorModifier = ComposeOps.background(contentModifier, backgroundColor, textStyle);
            UiModifier interactiveModifier = PointerInputModifiers.pointerInput(ComposeUtils.semantics(ComposeUtils.clip(colorModifier, textStyle), false, ContainerSemantics.INSTANCE), Unit.INSTANCE, new NoOpPointerBlock(null));
            composer.startReplaceableGroup(733328855);
            MeasureRule measurePolicy = BoxLayouts.rememberMeasurePolicy(Alignments.Presets.TOP_START, true, composer);
            composer.startReplaceableGroup(-1323940314);
            Density density = (Density) composer.consume(UiLocals.LOCAL_DENSITY);
            LayoutDirection layoutDir = (LayoutDirection) composer.consume(UiLocals.LOCAL_LAYOUT_DIRECTION);
            TimerSource clock = (TimerSource) composer.consume(UiLocals.LOCAL_VIEW_CONFIGURATION);
            UiNodeOps.COMPANION.getClass();
            LayoutNodes.Constructor layoutFactory = UiNodeOps.Hooks.CONSTRUCTOR;
            ComposableBlock computeBlock = LayoutMaterializers.materializerOf(interactiveModifier);
            // Layout nodes can only be emitted into a NodeApplier; with any other applier,
            // invalidApplier is called and composition does not go past this point.
            boolean z = composer.getApplier() instanceof NodeApplier;
            if (!z) {
                ReadCallback.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A node is created the first time this runs while inserting; later recompositions
            // reuse the existing node.
            if (composer.getInserting()) {
                composer.createNode(layoutFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            ComposeOps.updateNode(composer, measurePolicy, UiNodeOps.Hooks.SET_MEASURE_POLICY);
            ComposeOps.updateNode(composer, density, UiNodeOps.Hooks.SET_DENSITY);
            ComposeOps.updateNode(composer, layoutDir, UiNodeOps.Hooks.SET_LAYOUT_DIRECTION);
            StateHelpers.invokeSkippableUpdate(0, computeBlock, NodeUpdates.finishUpdate(composer, clock, UiNodeOps.Hooks.SET_VIEW_CONFIGURATION, composer), composer, 2058660585);
            // Example: changedFlags with only bits 21 to 23 set gives 7 after the shift and 6
            // after masking with 14.
            Integer chunkIdx = this.changedFlags >> 21 & 14;
            this.content.invoke(composer, chunkIdx);
            // The closing calls mirror the opening ones in reverse order; any mismatch leaves the
            // composer's group stack unbalanced.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
