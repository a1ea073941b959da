/*
 * Drives the reward reveal of a BagDialogFragment. When the host animation starts it shows the
 * reward layout, the content panel and the light image. When the host animation ends it starts an
 * endless spin of that light image. The latest spin animator is kept in a field so a later end
 * callback can cancel it before starting another. The view's detach callback also stops the spin.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.moment2.BagDialogFragment;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final BagDialogFragment holder;
    private ObjectAnimator rotation;

    public AnimationEndListener(BagDialogFragment bagDialogFragment) {
        this.holder = bagDialogFragment;
    }

    /**
     * Reveals the reward as the host animation begins. The reward layout, its content panel with
     * the mj background, and the light image all become visible.
     */
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAnimationStart(animator);
        int state = BagDialogFragment.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.holder.rewardLayout.setVisibility(View.VISIBLE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.holder.rewardContentLayout.setBackgroundResource(R.drawable.mj);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.holder.rewardContentLayout.setVisibility(View.VISIBLE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.holder.lightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Once the host animation finishes, spins the light image from 0 to 360 degrees and replaces
     * any spin started by an earlier end callback.
     */
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAnimationEnd(animator);
        int state = BagDialogFragment.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A full turn takes 8 seconds and repeats forever (-1) until the emblem leaves the
        // window or a new spin replaces it.
        if (this.rotation != null) {
            // Cancelling the previous spin first keeps two animators from driving the same
            // rotation property at once.
            this.rotation.cancel();
        }
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.holder.lightImage, "rotation", 0.0f, 360.0f);
        // Kept so the next onAnimationEnd can cancel this spin.
        this.rotation = ofFloat;
        ofFloat.setDuration(8000L);
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        // Detaching the light image stops this spin, and the listener then removes itself so it
        // fires only once. A fresh listener is added on each end callback.
        this.holder.lightImage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ofFloat.cancel();
                v.removeOnAttachStateChangeListener(this);
            }
        });
        ofFloat.start();
    }
}
