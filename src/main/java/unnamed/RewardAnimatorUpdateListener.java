package unnamed;

import android.animation.ValueAnimator;

import app.moment2.BagDialogFragment;

/**
 * Grows the reward panel from nothing to full size as the reveal animation runs.
 */
public final class RewardAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BagDialogFragment holder;

    public RewardAnimatorUpdateListener(BagDialogFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        holder.rewardContentLayout.setScaleX(value);
        holder.rewardContentLayout.setScaleY(value);
    }
}
