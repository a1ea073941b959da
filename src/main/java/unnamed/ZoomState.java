/*
 * Zoom flag, pivot and per-axis scale; scales start at 1, pivots at 0.
 */
package unnamed;

public final class ZoomState {
    public boolean enabled;
    public float pivotX;
    public float pivotY;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
}
