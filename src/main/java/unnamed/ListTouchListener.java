/*
 * Touch listener that only updates the shared ReadTracker counter and returns false, so the event
 * is not consumed and normal handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import app.common.ReadTracker;

public final class ListTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }
}
