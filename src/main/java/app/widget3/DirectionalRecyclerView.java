/*
 * RecyclerView with the same drag arbitration as the scroll view. The ACTION_DOWN position is
 * stored, and each ACTION_MOVE compares the total travel from it. The parent may intercept unless
 * the drag is mostly vertical and the list can still scroll that way. The event always reaches
 * RecyclerView unchanged.
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public class DirectionalRecyclerView extends RecyclerView {
    public float downX;
    public float downY;

    public DirectionalRecyclerView(Context context) {
        this(context, null);
    }

    public DirectionalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectionalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX() - downX;
                float y = event.getY() - downY;
                boolean intercept = true;

                // Dragging down from (50,200) to (45,320) gives y=120; at the top of the list
                // canScrollVertically(-120) is false, so the parent gets the gesture.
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
