/*
 * Listens to an animation on a TopBannerView. When the animation ends, it posts a
 * DelayedFinishTask on the banner to run 300 ms later, which resets the banner and shows its next
 * item. Start and repeat events trigger nothing further.
 */
package app.widget;

import android.view.animation.Animation;

import app.runtime.CallCounter;

public final class FadeAnimationListener implements Animation.AnimationListener {
    public final TopBannerView banner;

    public FadeAnimationListener(TopBannerView topBannerView) {
        this.banner = topBannerView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        banner.postDelayed(new DelayedFinishTask(this), 300L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }
}
