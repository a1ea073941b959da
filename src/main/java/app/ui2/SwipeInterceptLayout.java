/*
 * Pull-to-refresh container that stops claiming a gesture once the gesture proves mostly
 * horizontal, leaving horizontal swipes to its children. Each down event records the start point
 * and the pointer id. Move events compare the distance travelled with the touch slop. After a
 * horizontal decision, every later move in that gesture is left to the children.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ysl.talk.R;

import app.runtime.CallCounter;

public class SwipeInterceptLayout extends SwipeRefreshLayout {
    public float downX;
    public float downY;
    public int activePointerId;
    public int touchSlop;
    public boolean isHorizontalDrag;



    public SwipeInterceptLayout(Context context) {
        super(context);
        init();
    }

    public SwipeInterceptLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    private void init() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The slop is the platform's scaled minimum distance before movement counts as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The refresh spinner starts at offset 0 and is pulled down to 100 pixels.
        setProgressViewOffset(false, 0, 100);
        setColorSchemeResources(R.color.hr);
    }

    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = ev.getPointerId(0);
            int pointerIndex = ev.findPointerIndex(activePointerId);
            downX = ev.getX(pointerIndex);
            downY = ev.getY(pointerIndex);
            // Reset on every down event so a horizontal decision from the previous gesture does
            // not carry over.
            isHorizontalDrag = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (isHorizontalDrag) {
                return false;
            }
            int pointerIndex2 = ev.findPointerIndex(activePointerId);
            // A result of -1 means the tracked pointer is not in this event, so the superclass
            // decides.
            if (pointerIndex2 == -1) {
                return super.onInterceptTouchEvent(ev);
            }
            float x = ev.getX(pointerIndex2);
            float y = ev.getY(pointerIndex2);
            int abs = (int) Math.abs(downX - x);
            int abs2 = (int) Math.abs(downY - y);
            // The gesture counts as horizontal only when the x distance passes the slop and
            // exceeds the y distance. With slop 16, a move of 20 across and 5 down gives 20 > 16
            // and 20 > 5, so it is released. A move of 20 across and 25 down is not released.
            if (abs > touchSlop && abs > abs2) {
                isHorizontalDrag = true;
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
