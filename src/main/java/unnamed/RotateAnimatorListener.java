/*
 * Drives a PrizeDialog's light effect around another animation. When that animation starts, the
 * dialog's container and light-effect views become visible; when it ends, the light effect starts
 * an endless rotation. Both callbacks do nothing unless the dialog is still added, so a dialog
 * closed during the animation is left alone. The rotation animator is kept on the dialog in
 * exitAnimator and created only once, so later end callbacks reuse and restart it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class RotateAnimatorListener extends AnimatorListenerAdapter {

    public final PrizeDialog host;

    public RotateAnimatorListener(PrizeDialog rotateHost) {
        this.host = rotateHost;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationEnd(animator);
        PrizeDialog rotateHost = this.host;
        if (rotateHost.isAdded()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Created on the first end callback as a full 0 to 360 degree turn on the light-effect
            // view's rotation property.
            if (rotateHost.exitAnimator == null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                rotateHost.exitAnimator = ObjectAnimator.ofFloat(rotateHost.getIvLightEffect(), "rotation", 0.0f, 360.0f);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ValueAnimator valueAnimator = rotateHost.exitAnimator;
            if (valueAnimator != null) {
                // One turn every 8000 ms, which is 45 degrees per second, repeated until the
                // animator is cancelled.
                valueAnimator.setDuration(8000L);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.start();
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationStart(animator);
        PrizeDialog rotateHost = this.host;
        if (rotateHost.isAdded()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            rotateHost.getCtlLayout().setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            rotateHost.getIvLightEffect().setVisibility(View.VISIBLE);
        }
    }
}
