/*
 * Animates a popup's background between transparent and one fixed color, acting on the inherited
 * targetView. fadeIn and fadeOut use the inherited duration and a new PopupInterpolator, and run
 * opposite color ranges. fadeIn returns early when disabled and attaches a PopupAnimatorListener;
 * fadeOut does neither. resetBackground sets the end state at once, with no animation.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Color;

import app.popup.BottomListPopup;

public final class BackgroundFadeAnimation extends PopupAnimator{
    /**
     * Interpolates each ARGB channel on its own and yields Integer values, which the update
     * listeners rely on when they cast getAnimatedValue.
     */
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    public final int targetColor;

    public BackgroundFadeAnimation(BottomListPopup popup, int duration, int targetColor) {
        // The popup and duration go to PopupAnimator, which supplies targetView, duration and
        // disabled used below.
        super(popup, duration, 0);
        this.targetColor = targetColor;
    }

    @Override
    public final void fadeIn() {
        if (disabled) {
            return;
        }
        // fadeIn runs from transparent up to targetColor; fadeOut runs the reverse range.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(colorEvaluator, Color.TRANSPARENT, targetColor);
        AnimatorUpdateListener listener = new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                targetView.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
            }
        };
        colorAnimation.addUpdateListener(listener);
        // removeAllListeners clears only Animator lifecycle listeners, not the update listener
        // added just above, so each animated color still reaches targetView.
        colorAnimation.removeAllListeners();
        colorAnimation.addListener(new PopupAnimatorListener(this));
        PopupInterpolator interpolator = new PopupInterpolator();
        colorAnimation.setInterpolator(interpolator);
        colorAnimation.setDuration(duration);
        colorAnimation.start();
    }

    @Override
    public final void fadeOut() {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(colorEvaluator, targetColor, Color.TRANSPARENT);
        AnimatorUpdateListener listener = new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                targetView.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
            }
        };
        colorAnimation.addUpdateListener(listener);
        PopupInterpolator interpolator = new PopupInterpolator();
        colorAnimation.setInterpolator(interpolator);
        colorAnimation.setDuration(duration).start();
    }

    @Override
    public final void resetBackground() {
        // Jumps straight to transparent, skipping any interpolation.
        targetView.setBackgroundColor(Color.TRANSPARENT);
    }
}
