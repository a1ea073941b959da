/*
 * Reacts only to an animation's start, calling r(true) on the a field of the held a_2 instance;
 * the end, cancel and repeat callbacks keep AnimatorListenerAdapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StartAnimationListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.a_2 host;

    public StartAnimationListener(com.google.android.material.textfield.a_2 delegate) {
        this.host = delegate;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.host.a.r(true);
    }
}
