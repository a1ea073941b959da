/*
 * Emits one column layout node into a Compose composition and runs a caller-supplied content
 * function inside it, passing it the column scope. invoke either skips when nothing changed, or
 * opens replaceable groups and creates or reuses the layout node. It then writes the measure
 * policy, density, layout direction and view configuration onto that node and applies the modifier
 * materializer. Last, it calls the content and closes the node and groups in reverse order.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Applier;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.layout.LayoutKt;
import kotlin.jvm.internal.Lambda;

public final class ComposableLambda extends Lambda implements Function2 {
    /**
     * Called with the column scope, the composer and a packed changed-flags integer derived from
     * changedFlags.
     */
    public final Function3<LayoutScope, Composer, Integer, Unit> content;
    /**
     * Changed bits supplied at construction; invoke shifts and masks them into the flags passed on
     * to the materializer and the content.
     */
    public final int changedFlags;

    public ComposableLambda(Function3<? super LayoutScope, ? super Composer, ? super Integer, Unit> function3, int i) {
        super(2);
        this.content = (Function3<LayoutScope, Composer, Integer, Unit>) function3;
        this.changedFlags = i;
    }

    // Emits a column layout node and invokes the content inside it.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the composer is skipping and the passed bits, masked with 11, equal
        // exactly 2; e.g. 2 gives (2 & 11) ^ 2 = 0 and skips, while 3 gives 1 and recomposes.
        if (((((Number) obj2).intValue() & 11) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerConstants.Key key = ComposerConstants.ROOT_KEY;
            // With changedFlags 6, 6 << 9 = 0xC00, which survives the 0x1c00 mask unchanged.
            int flags = this.changedFlags << 9 & 0x1c00;
            composer.startReplaceableGroup(-483455358);
            Modifier.Companion modifier = Modifier.Companion.INSTANCE;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer);
            composer.startReplaceableGroup(-1323940314);
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocals.LocalLayoutDirection);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocals.LocalViewConfiguration);
            ComposeUiNode.companion.getClass();
            LayoutNode.Factory factory = ComposeUiNode.Companion.constructor;
            Materializer materializer = LayoutKt.materializerOf(modifier);
            // With flags 0xC00, flags << 3 is 0x6000, masking with 0x70 leaves 0, so the result is
            // just 6.
            int materializerFlags = (flags << 3 & 0x70) << 9 & 0x1c00 | 6;
            // invalidApplier throws, so composition stops here when the applier is not an Applier.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // A new node is created only while inserting; on recomposition the existing node is
            // reused, so its properties must be written again on every pass below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // These setters target the current node, so they must run after the node is created or
            // reused and before the modifier and content run.
            CloseableKt.set(composer, measurePolicy, ComposeUiNode.Companion.setMeasurePolicy);
            CloseableKt.set(composer, density, ComposeUiNode.Companion.setDensity);
            CloseableKt.set(composer, layoutDirection, ComposeUiNode.Companion.setLayoutDirection);
            MaterializerInvoker.invoke(materializerFlags >> 3 & 0x70, materializer, SkippableUpdater.update(composer, viewConfiguration, ComposeUiNode.Companion.setViewConfiguration, composer), composer, 2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // With flags 0xC00, 0xC00 >> 6 = 0x30, the 0x70 mask keeps 0x30, and or-ing 6 yields
            // 0x36.
            Integer contentFlags = flags >> 6 & 0x70 | 6;
            this.content.invoke(columnScope, composer, contentFlags);
            // The end calls mirror the opening nesting; adding or removing a start without its
            // matching end corrupts the composer's group structure.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
