/*
 * Turns a press and release on a gift view into a hit-call sequence. Down hides the header view,
 * sets the running and animate flags, resets elapsedTicks and posts bubbleRunnable 200 ms later.
 * Up or cancel clears the running flag, then either plays a 300 ms value animation or removes the
 * pending runnable, and sends any accumulated ticks. All of this state lives on HitCallGiftView,
 * and every event is consumed.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.common.ReadTracker;
import app.gift.HitCallGiftView;

public final class TouchListener implements View.OnTouchListener {
    public final HitCallGiftView giftView;

    public TouchListener(HitCallGiftView hitCallGiftView) {
        this.giftView = hitCallGiftView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HitCallGiftView hitCallGiftView = this.giftView;
        int actionMasked = motionEvent.getActionMasked();
        BubbleRunnable bubbleRunnable = hitCallGiftView.bubbleRunnable;
        // Actions other than down, up and cancel are consumed without any change, so a move
        // neither ends nor restarts the sequence.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                return true;
            }
            hitCallGiftView.animationRunning = false;
            if (hitCallGiftView.shouldAnimate) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Values go from 1.0 to 0.85 and back to 1.0. With a linear interpolator, each
                // half takes 150 ms of the 300 ms.
                ValueAnimator duration = ValueAnimator.ofFloat(new float[]{1.0f, 0.85f, 1.0f}).setDuration(300L);
                if (duration != null) {
                    duration.setInterpolator(new LinearInterpolator());
                }
                if (duration != null) {
                    duration.addUpdateListener(new AnimatorListenerDispatch(hitCallGiftView, 0));
                }
                if (duration != null) {
                    duration.start();
                }
            } else {
                View view2 = hitCallGiftView.giftImageView;
                if (view2 != null) {
                    view2.removeCallbacks(bubbleRunnable);
                }
            }
            int i5 = hitCallGiftView.elapsedTicks;
            // Only a positive count is sent, and it is cleared right after so the same ticks are
            // not sent twice.
            if (i5 > 0) {
                hitCallGiftView.sendHitCallGift(i5);
                hitCallGiftView.elapsedTicks = 0;
            }
        } else {
            View headerView = hitCallGiftView.headerSvgaView;
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
            hitCallGiftView.shouldAnimate = true;
            hitCallGiftView.animationRunning = true;
            // Counting starts from zero on each press.
            hitCallGiftView.elapsedTicks = 0;
            View view3 = hitCallGiftView.giftImageView;
            if (view3 != null) {
                view3.postDelayed(bubbleRunnable, 200L);
            }
        }
        return true;
    }
}
