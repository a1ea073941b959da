/*
 * Runs after the delay that FadeAnimationListener posts once a fade ends. It calls
 * TopBannerView.resetAll on the listener's banner, and only then asks that banner to show its next
 * item.
 */
package app.widget;

import app.runtime.CallCounter;

public final class DelayedFinishTask implements Runnable {
    public final FadeAnimationListener listener;

    public DelayedFinishTask(FadeAnimationListener fadeAnimationListener) {
        this.listener = fadeAnimationListener;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FadeAnimationListener fadeAnimationListener = this.listener;
        TopBannerView.resetAll(fadeAnimationListener.banner);
        this.listener.banner.showNext();
    }
}
