/*
 * Marks every touch as handled, so the view's own touch handling never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {

    @Override
    final public boolean onTouch(View v, MotionEvent event) {
        // Always consume the touch event.
        return true;
    }
}
