/*
 * Animator listener that rescales the view stacked behind a swipe card on every frame, easing it
 * back toward 90% size as the animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import app.widget4.SwipeCardView;
import app.common.ReadTracker;

public final class ScalePulseListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeCardView indicator;

    public ScalePulseListener(SwipeCardView swipeCardView) {
        this.indicator = swipeCardView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SwipeCardView swipeCardView = this.indicator;
        View behindView = swipeCardView.getBehindView();
        // Without a behind view, the frame changes no scale.
        if (behindView != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            float swipeProgress = swipeCardView.getSwipeProgress();
            // scale = 0.9 + 0.1 * |(1 - fraction) * progress|. With progress 1 this gives 1.0 at
            // fraction 0, 0.95 at 0.5 and 0.9 at the end. The abs makes a negative progress scale
            // the same as a positive one, and both axes use the same formula.
            behindView.setScaleX((Math.abs((1.0f - valueAnimator.getAnimatedFraction()) * swipeProgress) * 0.1f) + 0.9f);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            float swipeProgress2 = swipeCardView.getSwipeProgress();
            behindView.setScaleY((Math.abs((1.0f - valueAnimator.getAnimatedFraction()) * swipeProgress2) * 0.1f) + 0.9f);
        }
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        swipeCardView.getSwipeProgress();
        valueAnimator.getAnimatedFraction();
    }
}
