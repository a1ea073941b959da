/*
 * Acts only at the end of an animation; start and repeat are empty because the listener interface
 * requires all three methods.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import app.widget4.GiftCountdownView;

/**
 * Stops the badge's label/countdown flipping once the countdown has hidden the badge.
 */
public final class FlipAnimationListener implements Animation.AnimationListener {
    public final GiftCountdownView view;

    public FlipAnimationListener(GiftCountdownView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any state other than VISIBLE, whether INVISIBLE or GONE, stops the flipper; a visible
        // badge keeps flipping.
        if (view.getVisibility() != View.VISIBLE) {
            view.flipper.stopFlipping();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
