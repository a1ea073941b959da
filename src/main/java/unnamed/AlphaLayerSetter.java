/*
 * Supplies the graphics-layer block that copies the current value of an animated float state into
 * the layer's alpha. Compose calls it with the layer scope as its single argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.State;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 图形层透明度设置器
 */
public final class AlphaLayerSetter extends Lambda implements Function1 {
    public final State<Float> alpha;
    public AlphaLayerSetter(AnimatedTransition.AnimationScope animationScope) {
        super(1);
        this.alpha = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerScope graphicsLayerScope = (LayerScope) obj;
        Intrinsics.checkNotNullParameter(graphicsLayerScope, "$this$graphicsLayer");
        // The state is read each time the block runs, not once at construction, so the layer picks
        // up every new animation frame.
        graphicsLayerScope.setAlpha(((Number) alpha.getValue()).floatValue());
        return Unit.INSTANCE;
    }
}
