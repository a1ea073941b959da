/*
 * Drives a press-and-hold send control on CourtingActivity. If the trimmed message is empty, it
 * shows a toast and does not consume the touch. Otherwise every event stores its coordinates in
 * touchStartX and touchStartY. A press (action 0, ACTION_DOWN) copies them to touchX and touchY,
 * schedules the activity's sendTask on the view after 3000 ms, marks the view selected and starts
 * the SVGA animation. A release or cancel (actions 1 and 3) clears the selection, stops the
 * animation and removes the pending sendTask, so letting go within 3 seconds keeps the task from
 * running.
 */
package unnamed;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.bottle.ReportManager;

import app.ui.CourtingActivity;

public final class SearchTouchListener implements View.OnTouchListener {
    public final CourtingActivity activity;

    public SearchTouchListener(CourtingActivity courtingActivity) {
        this.activity = courtingActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int state = CourtingActivity.INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CourtingActivity courtingActivity = this.activity;
        boolean isEmpty = TextUtils.isEmpty(courtingActivity.messageInput.getText().toString().trim());
        if (isEmpty) {
            ToastUtil.show(courtingActivity, RcApplication.getStringRes(R.string.a5d));
            // Returning false here means a press on an empty message starts neither the timer nor
            // the animation.
            return false;
        }
        int iX = (int) motionEvent.getX();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        courtingActivity.touchStartX = iX;
        int iY = (int) motionEvent.getY();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        courtingActivity.touchStartY = iY;
        int iGetAction = motionEvent.getAction();
        Runnable runnable = courtingActivity.sendTask;
        switch (iGetAction) {
            case 0:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int startX = courtingActivity.touchStartX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                courtingActivity.touchX = startX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int startY = courtingActivity.touchStartY;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                courtingActivity.touchY = startY;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                view.postDelayed(runnable, 3000L);
                view.setSelected(true);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                courtingActivity.svgaView.startAnimation();
                ReportManager.noop();
                // Consuming the press is what lets the view receive the matching release or
                // cancel.
                return true;
            case 1:
            case 3:
                view.setSelected(false);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                courtingActivity.svgaView.stopAnimation();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                view.removeCallbacks(runnable);
                break;
        }
        // Moves and other actions end here without consuming the event.
        return false;
    }
}
