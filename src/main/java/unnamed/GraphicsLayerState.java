/*
 * Mutable transform of a drawn layer that starts at identity: zero translation and rotation, unit
 * scale, camera distance 8 and TransformOrigins.DEFAULT as the origin.
 */
package unnamed;

public final class GraphicsLayerState {
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float cameraDistance = 8.0f;
    public long transformOrigin;

    public GraphicsLayerState() {
        int i = TransformOrigins.INIT_MARKER;
        this.transformOrigin = TransformOrigins.DEFAULT;
    }
}
