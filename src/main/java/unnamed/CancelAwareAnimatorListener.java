/*
 * Forwards animator start, cancel and end events to an AnimationCallback. At the end it always
 * calls onFinish, and onCompleted only when no cancel arrived since the last start: cancel sets
 * the flag before calling onCancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelAwareAnimatorListener extends AnimatorListenerAdapter {

    public final AnimationCallback listener;
    /**
     * Cleared after each start is forwarded, so a restarted animator can report completion again.
     */
    public boolean cancelled;

    public CancelAwareAnimatorListener(AnimationCallbackImpl listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
        this.listener.onCancelled();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        this.listener.onFinish();

        if (!cancelled) {
            this.listener.onCompleted();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.listener.onAnimationStart(animator);
        cancelled = false;
    }
}
