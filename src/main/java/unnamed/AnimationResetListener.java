/*
 * Resets a SwipeCardView's drag state when its animation finishes: the card behind is restored to
 * full scale, the animating flag is cleared and the current and touch-down coordinates go back to
 * zero. Cancellation only logs, but the framework calls onAnimationEnd after onAnimationCancel
 * when an Animator is cancelled, so a cancelled animation is reset too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

import app.common.ReadTracker;

import app.widget4.SwipeCardView;

public final class AnimationResetListener extends AnimatorListenerAdapter {
    public final SwipeCardView holder;

    public AnimationResetListener(SwipeCardView holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAnimationCancel(animation);
        Log.d("ddddd", "onAnimationCancel: reset");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAnimationEnd(animation);
        Log.d("ddddd", "onAnimationEnd: reset");
        SwipeCardView holder = this.holder;
        View backView = holder.getBehindView();
        // getBehindView can return null when no card sits behind; the scale reset is then skipped
        // and the field resets below still run.
        if (backView != null) {
            backView.setScaleX(1.0f);
            backView.setScaleY(1.0f);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // animating is cleared before the coordinates are zeroed, and all five fields are written
        // in every onAnimationEnd call.
        holder.animating = false;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.currentX = 0.0f;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.currentY = 0.0f;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.downX = 0.0f;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.downY = 0.0f;
    }
}
