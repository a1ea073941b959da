/*
 * A NestedScrollView that takes over a gesture once the finger has moved vertically past the
 * system touch slop. A down records the raw Y. Each move compares its raw Y with that start point
 * and intercepts once the distance exceeds the slop, without consulting the parent class.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import app.common.ReadTracker;

public class SlopScrollView extends NestedScrollView {
    public int lastTouchY;
    public final int touchSlop;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                motionEvent.getRawX();
                // Raw screen coordinates keep the start point unaffected when this view scrolls
                // its own content.
                this.lastTouchY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercept only once the vertical drag exceeds the touch slop
                int rawY = (int) motionEvent.getRawY();
                // For example, with a slop of 16 and a start of 500, a move to Y 510 is not
                // intercepted but a move to 520 is.
                return Math.abs(rawY - this.lastTouchY) > this.touchSlop;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public SlopScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Each constructor reads the slop from ViewConfiguration, so it matches the device's
        // density.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlopScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlopScrollView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
