/*
 * Posted runnable that starts a 0-to-1 animator with the slide's duration and interpolator,
 * handing each frame to a StartAnimationUpdater that reveals the slide's view.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class StartAnimationTask implements Runnable {

    public final SlideScaleAnimator slide;

    public StartAnimationTask(SlideScaleAnimator slide) {
        this.slide = slide;
    }

    @Override
    public final void run() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new StartAnimationUpdater(this));
        animator.setDuration(
                slide.duration).setInterpolator(new SlideInterpolator());
        animator.start();
    }
}
