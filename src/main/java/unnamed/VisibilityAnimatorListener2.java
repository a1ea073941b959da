/*
 * An animator listener that makes a view's content visible as soon as an animation starts, so the
 * content can be seen during the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import unnamed.AnimatedView;

public final class VisibilityAnimatorListener2 extends AnimatorListenerAdapter {
    public final AnimatedView view;

    public VisibilityAnimatorListener2(final AnimatedView target) {
        super();
        this.view = target;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);
        View anchor = this.view.contentView;
        // The value 0 is View.VISIBLE.
        anchor.setVisibility(0);
    }
}
