/*
 * Builds the magnifier modifier from a Producer of the magnifier's source center, using the screen
 * density and a shared position state for drag offsets. On API level 28 and above it attaches a
 * MagnifierSpec node; below that it returns the plain companion modifier, so no magnifier is
 * added.
 */
package unnamed;

import android.os.Build;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MagnifierCenterLambda extends Lambda implements Function1 {
    public final ScreenDensity $density;
    public final MutableValue<PackedSize> $positionState;

    public MagnifierCenterLambda(ScreenDensity density, MutableValue<PackedSize> positionState) {
        super(1);
        this.$density = density;
        this.$positionState = positionState;
    }

    @Override
    public final Object invoke(Object obj) {
        Producer producer = (Producer) obj;
        UiModifier.Companion companion = UiModifier.Companion.INSTANCE;
        Style textDefault = Style.TextDefault;
        SourceCenterProducer magnifier = new SourceCenterProducer(producer);
        // The updater gets the density and position state captured in the constructor, so every
        // invocation writes to the same state.
        DragOffsetUpdater magnifierPositionAnimatable2 = new DragOffsetUpdater(this.$density, this.$positionState);
        PropertyKey<Producer<PackedOffset>> magnifierPositionKey = MagnifierKeys.magnifierPositionKey;
        DefaultMagnifierCenter structure2 = DefaultMagnifierCenter.INSTANCE;
        ModifierSupport.Info inspectorInfo = ModifierSupport.noInspectorInfo;
        int i = Build.VERSION.SDK_INT;
        UiModifier magnifier2;
        if (i >= 28) {
            if (!(i >= 28)) {
                throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
            }
            // API level 28 exactly gets Api28MagnifierFactory; 29 and later get MagnifierFactory.
            MagnifierPositionInRoot magnifierNode = i == 28 ? Api28MagnifierFactory.INSTANCE : MagnifierFactory.INSTANCE;
            magnifier2 = ModifierNodes.attach(companion, new MagnifierSpec(magnifier, structure2, Float.NaN, magnifierPositionAnimatable2, magnifierNode, textDefault));
        } else {
            magnifier2 = companion;
        }
        UiModifier zoom = ModifierSupport.combine(companion, magnifier2);
        return zoom;
    }
}
