/*
 * Computes a float width from a RectF; implementations decide how.
 */
package unnamed;

import android.graphics.RectF;

public interface RectMeasurer {
    float measureWidth(RectF rectF);
}
