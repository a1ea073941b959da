/*
 * Listens for an animator's end, first tells its AnimationRunner the animation has finished, then,
 * unless the runner was cancelled or has a null listener list, calls onEnd on each registered
 * callback in list order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationEndListener2 extends AnimatorListenerAdapter {
    public final AnimationRunner owner;

    public AnimationEndListener2(AnimationRunner runner) {
        this.owner = runner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimationRunner runner = this.owner;
        // Runs before the cancelled check, so the runner is told even for cancelled runs.
        AnimationRunner.onAnimationFinished(runner);
        ArrayList arrayList = runner.listeners;
        if (arrayList != null && !runner.cancelled) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((AnimationEndCallback) it.next()).onEnd();
            }
        }
    }
}
