/*
 * Listens to the banner's show animation and, when it ends, schedules HideRunnable to hide the
 * banner 300 ms later and move on to the next queued notice.
 */
package app.gift.ui;

import android.view.animation.Animation;

import app.common.ReadTracker;

public final class HideListener implements Animation.AnimationListener {
    public final NoticeBanner owner;

    public HideListener(NoticeBanner noticeBanner) {
        this.owner = noticeBanner;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The delay keeps the finished banner on screen briefly; View.postDelayed runs the
        // runnable on the UI thread.
        this.owner.postDelayed(new HideRunnable(this), 300L);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
