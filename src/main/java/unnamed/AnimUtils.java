/*
 * Holds shared interpolator instances and two numeric blend helpers for animation code. The
 * helpers are static functions with no state, and each interpolator is a single instance that
 * callers reuse.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final OvershootCurve overshootInterpolator = new OvershootCurve();
    public static final AnticipateCurve anticipateInterpolator = new AnticipateCurve();
    public static final AccelerateCurve accelerateInterpolator = new AccelerateCurve();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Only the offset is rounded: from 10, to 20 and factor 0.25 give round(2.5) = 3, so the
     * result is 13.
     */
    public static int lerpInt(int from, float factor, int to) {
        return Math.round(factor * (to - from)) + from;
    }

    public static float clampedLerp(float from, float to, float minValue, float maxValue, float value) {
        if (value < minValue) {
            return from;
        }
        if (value > maxValue) {
            return to;
        }
        // Normalises value into 0..1 over the range, so 50 in 0..200 gives 0.25. When minValue
        // equals maxValue and value equals both, this is 0/0, i.e. NaN.
        float f = (value - minValue) / (maxValue - minValue);
        return StateHelpers.scaleAndOffset(to, from, f, from);
    }
}
