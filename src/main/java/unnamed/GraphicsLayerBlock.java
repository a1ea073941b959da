/*
 * Graphics-layer configuration lambda that copies a fixed shadow elevation, shape, clip flag and
 * two shadow colours onto the GraphicsLayerScope it is invoked with, and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.GraphicsLayerScope;

public final class GraphicsLayerBlock extends Lambda implements Function1 {
    public final float shadowElevation;
    public final Shape shape;
    public final boolean clip;
    public final long ambientShadowColor;
    public final long spotShadowColor;

    public GraphicsLayerBlock(float shadowElevation, Shape shape, boolean clip, long ambientShadowColor, long spotShadowColor) {
        // Arity 1: the lambda takes the scope as its only argument.
        super(1);
        this.shadowElevation = shadowElevation;
        this.shape = shape;
        this.clip = clip;
        this.ambientShadowColor = ambientShadowColor;
        this.spotShadowColor = spotShadowColor;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a GraphicsLayerScope; any other type fails the cast, and null fails
        // the check below.
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
        // Elevation is held in dp and turned into pixels with the scope's own density, so 4 dp at
        // density 2.5 becomes 10 px.
        graphicsLayer.setShadowElevation(graphicsLayer.toPx(this.shadowElevation));
        graphicsLayer.setShape(this.shape);
        graphicsLayer.setClip(this.clip);
        graphicsLayer.setAmbientShadowColor(this.ambientShadowColor);
        graphicsLayer.setSpotShadowColor(this.spotShadowColor);
        return Unit.INSTANCE;
    }
}
