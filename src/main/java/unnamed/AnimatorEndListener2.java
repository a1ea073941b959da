/*
 * When an animation ends, rewrites the shared ReadTracker.readCount (the complement of its
 * quotient by 13), then runs the adapter's default end handling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.common.ReadTracker;

public final class AnimatorEndListener2 extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationEnd(Animator animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAnimationEnd(animation);
    }
}
