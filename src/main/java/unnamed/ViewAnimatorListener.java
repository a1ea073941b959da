/*
 * Forwards Animator start, end and cancel events to an AnimationListener, passing the stored view
 * on end and cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationListener callback;
    public final View view;

    public ViewAnimatorListener(AnimationListener animationListener, View view) {
        this.callback = animationListener;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A canceled Animator also calls onAnimationEnd afterwards, so the callback then gets
        // onCancel followed by onEnd for the view.
        this.callback.onCancel(this.view);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.callback.onEnd(this.view);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.callback.onStart();
    }
}
