/*
 * Runs a group of PropertyAnimator objects as one unit and merges their callbacks into a single
 * AnimationListener. start() copies the shared duration and interpolator onto each animator, and
 * attaches the internal animatorListener when a listener is set, before starting it. cancel()
 * cancels each animator. The internal listener forwards only the first onReset of a run. It
 * forwards onDetach only after every animator has reported it, then clears its counters and the
 * started flag so the group can be started again. The started flag turns repeated start() or
 * cancel() calls into no-ops.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorSetHelper {
    public Interpolator interpolator;
    public AnimationListener listener;
    public boolean started;
    public final ArrayList<PropertyAnimator> animators;
    /**
     * -1 means there is no shared duration; start() only overrides an animator's duration when
     * this value is 0 or more.
     */
    public long duration = -1;
    /**
     * One instance is shared by all animators, so its counters track the whole group rather than a
     * single animator.
     */
    public final AnimationListenerBase animatorListener = new AnimationListenerBase() {
        public int finishedCount = 0;
        public boolean startNotified = false;

        @Override
        public final void onDetach(View view) {
            ++finishedCount;
            // Compared against the list size at the time of each callback; with three animators,
            // the third onDetach fires the outer callback and resets the state.
            if (finishedCount == animators.size()) {
                AnimationListener callback = listener;
                if (callback != null) {
                    callback.onDetach(null);
                }

                finishedCount = 0;
                startNotified = false;
                started = false;
            }

        }

        @Override
        public final void onReset() {
            // Only the first onReset of a run reaches the outer listener; startNotified is cleared
            // again when the last animator detaches.
            if (!startNotified) {
                startNotified = true;
                AnimationListener callback = listener;
                if (callback != null) {
                    callback.onReset();
                }
            }

        }
    };

    public AnimatorSetHelper() {
        animators = new ArrayList<>();
    }

    public final void cancel() {
        if (started) {
            PropertyAnimator animator = null;
            Iterator iterator = animators.iterator();

            while (iterator.hasNext()) {
                animator = (PropertyAnimator) iterator.next();
                animator.cancel();
            }

            started = false;
        }
    }

    public final void start() {
        if (!started) {
            PropertyAnimator animator = null;
            Iterator iterator = animators.iterator();

            while (iterator.hasNext()) {
                animator = (PropertyAnimator) iterator.next();
                if (duration >= 0L) {
                    animator.setDuration(duration);
                }

                if (interpolator != null) {
                    animator.setInterpolator(interpolator);
                }

                // The listener is checked at start time, so a listener assigned after start() is
                // not attached to the animators until the next start().
                if (listener != null) {
                    animator.setListener(animatorListener);
                }

                animator.start();
            }

            // With an empty list this still marks the group started, and no onDetach ever arrives
            // to clear the flag; only cancel() does.
            started = true;
        }
    }
}
