/*
 * Adapts an Easing curve to Android's Interpolator: it evaluates the curve at the animation
 * fraction and narrows the result to float.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class FunctionInterpolator implements Interpolator {
    public final Easing easing;

    public FunctionInterpolator(Easing easing) {
        this.easing = easing;
    }

    @Override
    public final float getInterpolation(float x) {
        return (float) this.easing.valueAt(x);
    }
}
