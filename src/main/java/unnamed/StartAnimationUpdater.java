/*
 * Per-frame reveal step for a slide. The animated fraction becomes the view's alpha and scale,
 * while the scroll moves from the prepared offsets back to zero.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class StartAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final StartAnimationTask task;

    public StartAnimationUpdater(StartAnimationTask task) {
        this.task = task;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updatedAnimator) {
        StartAnimationTask task = this.task;
        float fraction = updatedAnimator.getAnimatedFraction();
        task.slide.view.setAlpha(fraction);
        // With offsetX 200 and fraction 0.25, the x scroll is 200 + 0.25*(0-200) = 150; it reaches
        // 0 at the end.
        task.slide.view.scrollTo(
                task.slide.evaluator.evaluate(fraction, task.slide.offsetX, 0),
                task.slide.evaluator.evaluate(fraction, task.slide.offsetY, 0)
        );
        SlideScaleAnimator.applyScale(task.slide, fraction);
    }
}
