package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import app.widget4.SwipeCardView;

/**
 * While the top card animates back, keeps the SwipeCardView's position and the card behind's scale
 * in step with it.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeCardView holder;

    public AnimationUpdateListener(SwipeCardView holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        SwipeCardView holder = this.holder;
        holder.currentX = holder.getTopView().getX();
        View behindView = holder.getBehindView();
        if (behindView != null) {
            behindView.setScaleX(0.9f + (0.1f * Math.abs(holder.getSwipeProgress())));
            behindView.setScaleY(0.9f + (0.1f * Math.abs(holder.getSwipeProgress())));
        }
    }
}
