/*
 * Animator listener that, on each repeat, moves the indicator to the next colour of its spec,
 * wrapping around, and marks the colour as dirty.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RepeatIndexListener extends AnimatorListenerAdapter {
    public final IndicatorAnimator indicator;

    public RepeatIndexListener(IndicatorAnimator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        IndicatorAnimator indicator = this.indicator;
        // The modulo wraps the index, so with 3 colours it goes 0, 1, 2, 0. An empty colour array
        // makes the modulo throw ArithmeticException.
        indicator.colorIndex = (indicator.colorIndex + 1) % indicator.spec.indicatorColors.length;
        indicator.colorDirty = true;
    }
}
