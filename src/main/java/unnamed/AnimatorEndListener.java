/*
 * Runs end-of-animation work for a host: when the animator ends, the host is finished first, and
 * only then is its end callback called, if it has one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final AnimationHost host;

    public AnimatorEndListener(AnimationHost host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.host.finish();
        CompletionCallback callback = this.host.endCallback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
