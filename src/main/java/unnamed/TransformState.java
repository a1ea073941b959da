/*
 * Mutable holder for scale, translation, a Matrix and a timestamp; it has no behavior.
 */
package unnamed;

import android.graphics.Matrix;

public class TransformState {
    public float scaleX;
    public float scaleY;
    public long timestamp;
    public Matrix matrix;
    public float translationX;
    public float translationY;
}
