/*
 * Builds one arc edge of a shape path, scaled by degree.
 */
package unnamed;

public final class ArcEdgeShape extends IntentHandler {
    public final float direction = -1;

    public ArcEdgeShape() {
    }

    @Override
    public final void buildArc(float degree, float edgeLength, ArcShadowPath shapePath) {
        shapePath.reset(0.0f, edgeLength * degree, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians((double) 90.0f));
        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (edgeLength*degree, 0); edgeLength
        // 10 and degree 0.5 give (5, 0).
        shapePath.lineTo((float) ((sin * ((double) edgeLength)) * ((double) degree)), (float) ((Math.sin(Math.toRadians((double) 0.0f)) * ((double) edgeLength)) * ((double) degree)));
    }
}
