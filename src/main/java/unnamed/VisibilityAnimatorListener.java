/*
 * An animator listener that makes the host's animated view visible when an animation starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.camera.AnimatedScreen;

import app.common.ReadTracker;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final AnimatedScreen view;

    public VisibilityAnimatorListener(AnimatedScreen host) {
        super();


        this.view = host;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        super.onAnimationStart(animator);
        // 0 is View.VISIBLE. Setting it in onAnimationStart shows the view from the animation's
        // first frame.
        AnimatedScreen.getAnimatedView(view).setVisibility(0);
    }
}
