/*
 * Touch listener for an answer dialog's press-and-hold control. On press it records the touch
 * point in the dialog, marks the view selected, shows and starts the agree effect, and posts the
 * dialog's tap runnable to run after 3000 ms. On release or cancel it unselects the view, stops
 * and hides the effect, and removes the pending runnable. The runnable therefore runs only if the
 * press is held for the full delay.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import app.common.ReadTracker;

import app.talk.dialog.CoupleAnswerDialog;

public final class PressHoldTouchListener implements View.OnTouchListener {
    public final CoupleAnswerDialog holder;

    public PressHoldTouchListener(CoupleAnswerDialog coupleAnswerDialog) {
        this.holder = coupleAnswerDialog;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int revision = CoupleAnswerDialog.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Coordinates are written to the dialog on every event and truncated to int before the
        // action is checked.
        this.holder.downX = (int) motionEvent.getX();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.holder.downY = (int) motionEvent.getY();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; any other action keeps
        // the hold running and returns false.
        int action = motionEvent.getAction();
        CoupleAnswerDialog coupleAnswerDialog = this.holder;
        Runnable runnable = coupleAnswerDialog.tapRunnable;
        // On release or cancel, the pending tap runnable is removed, so either within 3000 ms
        // cancels it.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                view.setSelected(false);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                coupleAnswerDialog.agreeEffect.stopAnimation();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                coupleAnswerDialog.agreeEffect.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                view.removeCallbacks(runnable);
            }
            return false;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // On press, the up coordinates are reset to the down point, so both pairs start equal for
        // this gesture.
        coupleAnswerDialog.upX = coupleAnswerDialog.downX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        coupleAnswerDialog.upY = coupleAnswerDialog.downY;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This is the same runnable object that is removed on release, which is why
        // removeCallbacks finds it.
        view.postDelayed(runnable, 3000L);
        view.setSelected(true);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        coupleAnswerDialog.agreeEffect.setVisibility(View.VISIBLE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        coupleAnswerDialog.agreeEffect.startAnimation();
        // Returning true on press claims the gesture, so the view goes on to receive the move, up
        // and cancel events.
        return true;
    }
}
