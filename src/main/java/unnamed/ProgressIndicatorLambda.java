/*
 * A composable body that takes a boolean flag, the Composer and change flags, and draws a refresh
 * indicator inside a full-size, centred layout node. If the flag is true it calls
 * CircularProgress.draw with the captured color. Otherwise it calls
 * RefreshIndicator.arrowIndicator with the captured ProgressState. Both are drawn at the same
 * size, derived from the arc radius and stroke width. Any group and node opened on the Composer is
 * closed again before returning.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewConfiguration;
import kotlin.jvm.internal.Lambda;

public final class ProgressIndicatorLambda extends Lambda implements Function3 {

    /**
     * These values are captured when the lambda is built and read on every invocation. The color
     * is passed unchanged to whichever indicator is drawn.
     */
    public final long color;
    /**
     * Change flags from the enclosing call. Some of their bits are forwarded to the indicator
     * calls.
     */
    public final int changed;
    public final ProgressState state;

    public ProgressIndicatorLambda(final long color, final int changed, final ProgressState state) {
        super(3);
        this.color = color;
        this.changed = changed;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = (Boolean) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Skip recomposition when the flag is unchanged and the composer allows skipping
        if ((((intValue & 0xe) == 0 ? intValue | (composer.changed(booleanValue) ? 4 : 2) : intValue) & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LayoutDefaults.Companion layoutDefaults = LayoutDefaults.COMPANION;
            Modifier.Companion emptyModifier = Modifier.Companion.INSTANCE;
            Modifier fillModifier = SizeModifiers.fillMaxSize(emptyModifier);
            BiasAlignment alignment = AlignmentPresets.Defaults.center;
            long indicatorColor = color;
            ProgressState indicatorState = state;
            // Each group and node opened from here on is closed by the end calls after the branch.
            // Adding or removing a start here needs a matching end there.
            composer.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxMeasure.rememberMeasurePolicy(alignment, false, composer);
            composer.startReplaceableGroup(-1323940314);
            Density density = (Density) composer.consume(CompositionLocals.localDensity);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocals.localLayoutDirection);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocals.localViewConfiguration);
            LayoutNode.Factory nodeFactory = UiNode.Companion.constructor;
            ComposableLambda materialized = Materializers.materialize(fillModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // While inserting, a new node is created from the factory. Otherwise the node already
            // at this position is reused and then updated below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Measure policy, density and layout direction are written to the node here. View
            // configuration is written inside finishUpdates.
            NodeUpdater.set(composer, measurePolicy, UiNode.Companion.setMeasurePolicy);
            NodeUpdater.set(composer, density, UiNode.Companion.setDensity);
            NodeUpdater.set(composer, layoutDirection, UiNode.Companion.setLayoutDirection);
            ComposableInvoker.invokeInGroup(0, materialized, NodeSetup.finishUpdates(composer, viewConfiguration, UiNode.Companion.setViewConfiguration, composer), composer, 2058660585);
            float arcRadius = RefreshIndicator.arcRadius;
            float strokeWidth = RefreshIndicator.strokeWidth;
            // The size covers the arc diameter plus one stroke width on each side. If arcRadius
            // were 10 and strokeWidth 2, the size would be 24.
            float indicatorSize = (arcRadius + strokeWidth) * 2;
            int changedFlags = changed;
            // Each branch uses its own group key, so switching the flag replaces the group rather
            // than updating the other indicator in place.
            if (booleanValue) {
                composer.startReplaceableGroup(-2035147561);
                // The shift moves bits 13–15 of changed into bits 4–6. Example: changed 0x2000
                // gives 0x10, and ORing 0x186 gives 0x196.
                CircularProgress.draw(SizeModifiers.size(emptyModifier, indicatorSize), indicatorColor, strokeWidth, 0L, 0, composer, changedFlags >> 9 & 0x70 | 0x186, 24);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-2035147307);
                // Same bit move as the circular branch, ORed with 0x188 instead.
                RefreshIndicator.arrowIndicator(indicatorState, indicatorColor, SizeModifiers.size(emptyModifier, indicatorSize), composer, changedFlags >> 9 & 0x70 | 0x188);
                composer.endReplaceableGroup();
            }
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
