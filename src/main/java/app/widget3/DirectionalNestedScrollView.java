/*
 * Scroll view that lets its parent intercept a drag only when the drag is mostly horizontal or the
 * view cannot scroll further in that vertical direction. Each move is measured from the press
 * point saved on ACTION_DOWN. The event then goes through the normal NestedScrollView dispatch.
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.common.ReadTracker;

public class DirectionalNestedScrollView extends NestedScrollView {
    public float downX;
    public float downY;

    public DirectionalNestedScrollView(Context context) {
        this(context, null);
    }

    public DirectionalNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public DirectionalNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Blocks the parent before the drag direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX() - downX;
                float y = event.getY() - downY;
                boolean intercept = true;

                // From (100,500) to (110,440), x=10 and y=-60, so vertical wins, and
                // canScrollVertically(60) asks whether content remains below; if it does, the
                // parent stays blocked.
                if (Math.abs(y) > Math.abs(x)) {
                    // 纵向滑动事件
                    if (canScrollVertically((int) -y)) {
                        // 纵向仍可滚动，禁止父布局拦截
                        intercept = false;
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(!intercept);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
