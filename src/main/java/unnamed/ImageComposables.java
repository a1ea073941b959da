/*
 * Composable that draws a Painter as a single layout node. Optional arguments flagged as omitted
 * in i2 take defaults, and a non-null description becomes a remembered semantics modifier. The
 * caller's modifier and the semantics are chained and clipped, and the painter is applied through
 * b.a. ImageMeasurePolicy measures the node, which also gets the current density, layout direction
 * and view configuration. A restart lambda lets the composer call Image again with the resolved
 * arguments.
 */
package unnamed;

import androidx.compose.ui.draw.b;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Lambda;

public final class ImageComposables {
    public static final void Image(Painter painter, String str, Modifier modifier, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter, Composer composer, int i, int i2) {
        Intrinsics.checkNotNullParameter(painter, "painter");
        ComposerImpl startRestartGroup = composer.startRestartGroup(1142754848);
        Modifier modifier2 = Modifier.Companion.INSTANCE;
        // Each bit in i2 marks one argument as omitted: 4 for modifier, 8 for alignment, 16 for
        // content scale, 32 for alpha, 64 for color filter. Example: i2 = 36 (4 | 32) keeps the
        // given alignment, scale and filter but uses the empty modifier and alpha 1.0.
        Modifier modifier3 = (i2 & 4) != 0 ? modifier2 : modifier;
        Alignment alignment2 = (i2 & 8) != 0 ? Alignment.Companion.CENTER : alignment;
        ContentScale contentScale2 = (i2 & 16) != 0 ? ContentScale.Companion.Fit : contentScale;
        float f2 = (i2 & 32) != 0 ? 1.0f : f;
        ColorFilter colorFilter2 = (i2 & 64) != 0 ? null : colorFilter;
        ComposerKey key = ComposerConstants.INSTANCE;
        startRestartGroup.startReplaceableGroup(-816794123);
        // Without a description, modifier2 stays the empty Modifier, so then() adds nothing and no
        // semantics are set.
        if (str != null) {
            startRestartGroup.startReplaceableGroup(1157296644);
            boolean changed = startRestartGroup.changed(str);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The lambda is rebuilt only when str changed or nothing is remembered yet. Otherwise
            // the remembered instance is reused, so the semantics modifier keeps the same function
            // across recompositions.
            if (changed || rememberedValue == Composer.Companion.EMPTY) {
                // Sets the content description and role on the image's semantics
                final class SemanticsLambda extends Lambda implements Function1 {
                    public SemanticsLambda() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object obj) {
                        SemanticsScope scope = (SemanticsScope) obj;
                        Intrinsics.checkNotNullParameter(scope, "$this$semantics");
                        SemanticsProperties.setContentDescription(scope, str);
                        SemanticsProperties.setRole(scope, 5);
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue = new SemanticsLambda();
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            startRestartGroup.endReplaceableGroup(false);
            modifier2 = LazyFactory.semantics(modifier2, false, (Function1) rememberedValue);
        }
        startRestartGroup.endReplaceableGroup(false);
        // The order is fixed: the caller's modifier comes first, then the semantics; the chain is
        // clipped, and the painter with its alignment, scale, alpha and filter is applied last.
        Modifier paintModifier = b.a(LazyFactory.clip(modifier3.then(modifier2)), painter, alignment2, contentScale2, f2, colorFilter2);
        ImageMeasurePolicy measurePolicy = ImageMeasurePolicy.INSTANCE;
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density = (Density) startRestartGroup.consume(ComposeLocals.LocalDensity);
        LayoutDirection layoutDirection = (LayoutDirection) startRestartGroup.consume(ComposeLocals.LocalLayoutDirection);
        TimerSource viewConfiguration = (TimerSource) startRestartGroup.consume(ComposeLocals.LocalViewConfiguration);
        ComposeNodeConstructor factory = ComposeNode.Companion.constructor;
        MaterializedModifier materialized = Materializer.materialize(paintModifier);
        // A composer whose applier is not an Applier cannot host the node, so throwApplierError is
        // called before any node work.
        if (!(startRestartGroup.applier instanceof Applier)) {
            ReadCallback.throwApplierError();
            throw null;
        }
        startRestartGroup.validateNode();
        // While inserting, a new node is built from the constructor; on recomposition the existing
        // node at this position is reused, and the set calls below apply the current values to it.
        if (startRestartGroup.inserting) {
            startRestartGroup.createNode(factory);
        } else {
            startRestartGroup.useNode();
        }
        // Sets the measure policy, density, layout direction and view configuration on the node,
        // each passed to ApplyGroup.set with its setter.
        ApplyGroup.set(startRestartGroup, measurePolicy, ComposeNode.Companion.setMeasurePolicy);
        ApplyGroup.set(startRestartGroup, density, ComposeNode.Companion.setDensity);
        ApplyGroup.set(startRestartGroup, layoutDirection, ComposeNode.Companion.setLayoutDirection);
        ApplyGroup.set(startRestartGroup, viewConfiguration, ComposeNode.Companion.setViewConfiguration);
        materialized.invoke(new SkippableUpdater(startRestartGroup), startRestartGroup, (Integer) 0);
        // The remaining ends close the groups opened in this method in reverse order, so every
        // start is paired with an end before endRestartGroup.
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.endReplaceableGroup(false);
        startRestartGroup.endReplaceableGroup(true);
        startRestartGroup.endReplaceableGroup(false);
        Invalidatable recomposeScope = startRestartGroup.endRestartGroup();
        if (recomposeScope != null) {
            final class ImageRestart extends Lambda implements Function2 {
                public ImageRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    // The resolved values are passed back with the same i2, so omitted arguments
                    // resolve to the same defaults again; updateChangedFlags(i | 1) marks the
                    // flags for the restart call.
                    ImageComposables.Image(painter, str, modifier3, alignment2, contentScale2, f2, colorFilter2, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.content = new ImageRestart();
        }
    }
}
