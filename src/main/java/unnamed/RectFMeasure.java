/*
 * Declares one callback that derives a float scale from RectF bounds.
 */
package unnamed;

import android.graphics.RectF;

public interface RectFMeasure {
    float computeScale(RectF bounds);
}
