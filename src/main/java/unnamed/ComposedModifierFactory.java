/*
 * Builds a clickable Modifier inside a composed block. It reads the current Indication from the
 * composition local and remembers one InteractionSourceImpl across recompositions. It then passes
 * both, with the stored enabled flag, tag, Role and click producer, to Clickables.clickable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.Modifier;

public final class ComposedModifierFactory extends Lambda
    implements Function3
{
    public final boolean enabled;
    public final String tag;
    public final Role source;
    public final Producer<Unit> onClick;

    public ComposedModifierFactory(boolean enabled, String tag, Role source, Producer<Unit> producer) {
        super(3);
        this.enabled = enabled;
        this.tag = tag;
        this.source = source;
        this.onClick = producer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier)obj;
        Composer $composer = (Composer)obj2;
        ComposeHelpers.beginComposed((Number)obj3, modifier, "$this$composed", $composer, -756081143);
        ComposerMarkers.Marker marker = ComposerMarkers.current;
        Modifier.Companion companion = Modifier.Companion.INSTANCE;
        Indication indication = (Indication)$composer.consume(IndicationLocals.localIndication);
        // Remembered interaction source
        $composer.startReplaceableGroup(-492369756);
        Object interactionSource = $composer.rememberedValue();
        // On first composition the slot holds Composer.Companion.Empty, so a new source is created
        // and stored. Later recompositions get back that same instance.
        if (interactionSource == Composer.Companion.Empty) {
            interactionSource = new InteractionSourceImpl();
            $composer.updateRememberedValue(interactionSource);
        }
        $composer.endReplaceableGroup();
        Modifier result = Clickables.clickable(companion, (InteractionSource)interactionSource, indication, this.enabled,
                this.tag, this.source, this.onClick);
        // Closes the remaining open group. Group starts and ends must balance or the composer's
        // slot table goes out of step.
        $composer.endReplaceableGroup();
        return result;
    }
}
