/*
 * A one-argument function that sets a layer's alpha from the captured state each time it runs, so
 * every call applies the state's current value; it rejects a null layer and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayerAlphaLambda extends Lambda implements Function1 {
    public final ValueState<Float> $alpha$delegate;

    public LayerAlphaLambda(ValueState<Float> alphaState) {
        super(1);
        this.$alpha$delegate = alphaState;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerScope layer = (LayerScope) obj;
        Intrinsics.checkNotNullParameter(layer, "$this$graphicsLayer");
        layer.setAlpha(this.$alpha$delegate.getValue().floatValue());
        return Unit.INSTANCE;
    }
}
