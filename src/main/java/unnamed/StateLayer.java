/*
 * Base for ripple-style indications that keep a p35 built from the given state and the
 * boundedRipple flag. Subclasses draw the background and content. drawStateLayer paints color at
 * targetRadius, using the layer's current alpha, and clips the drawing to the bounds when the
 * ripple is bounded.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public abstract class StateLayer implements xp2 {
    public final p35 stateLayer;

    public StateLayer(MutableState state, boolean boundedRipple) {
        super();
        stateLayer = new p35(state, boundedRipple);
    }

    public abstract void drawBackground(e74 $this$drawBackground);

    public abstract void drawContent(e74 $this$drawContent, ee1 scope);

    public final void drawStateLayer(fq1 $this$drawStateLayer, float radius, long color) {
        p35 stateLayer = this.stateLayer;
        boolean isNaN = Float.isNaN(radius);
        boolean boundedRipple = stateLayer.a;
        // For a NaN radius, ql4.a derives one from boundedRipple and the size from b(); any other
        // radius goes through c0.
        float targetRadius = isNaN ? ql4.a($this$drawStateLayer, boundedRipple, $this$drawStateLayer.b()) : $this$drawStateLayer.c0(radius);
        float layerAlpha = ((Number) stateLayer.c.c()).floatValue();
        // At alpha 0 or below, nothing is drawn.
        if (layerAlpha > 0.0F) {
            long layerColor = w21.b(color, layerAlpha);
            if (boundedRipple) {
                float width = iz4.d($this$drawStateLayer.b());
                float height = iz4.b($this$drawStateLayer.b());
                wx0.b drawContext = $this$drawStateLayer.e0();
                // previousSize is read before the clipped draw and passed back to drawContext.a
                // afterwards, with the draw placed between c().f() and c().q().
                long previousSize = drawContext.b();
                // Clip the layer to the drawing bounds.
                drawContext.c().f();
                drawContext.a.b(0.0F, 0.0F, width, height, 1);
                DrawScopeDefaults.c($this$drawStateLayer, layerColor, targetRadius, 0L, 124);
                drawContext.c().q();
                drawContext.a(previousSize);
            } else {
                DrawScopeDefaults.c($this$drawStateLayer, layerColor, targetRadius, 0L, 124);
            }
        }

    }
}
