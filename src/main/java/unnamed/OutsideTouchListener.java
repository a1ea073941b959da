/*
 * Watches each finger release in a RecyclerView and calls onOutsideTouch when the release misses
 * every item, or misses every direct child of an item that is a ViewGroup. It never claims the
 * gesture, so scrolling and item clicks work as usual, and subclasses supply only the reaction.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public abstract class OutsideTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Called when a released touch lands outside every child of the item under it.
     */
    public abstract void onOutsideTouch();


    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (e.getAction() == MotionEvent.ACTION_UP) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView == null) {
                onOutsideTouch();
            } else if (childView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) childView;
                int count = viewGroup.getChildCount();
                // Raw screen coordinates are used because getLocationOnScreen gives screen
                // positions; getX and getY are relative to the RecyclerView and would be offset.
                float x = e.getRawX(), y = e.getRawY();
                View target = null;
                // Children are scanned from last to first, so later-drawn children on top are
                // tested first; points on the edges count as inside.
                for (int i = count - 1; i >= 0; --i) {
                    View child = viewGroup.getChildAt(i);
                    int[] location = new int[2];
                    child.getLocationOnScreen(location);
                    if ((x >= location[0]) && (x <= location[0] + child.getMeasuredWidth()) && (y >= location[1]) && (y <= location[1] + child.getMeasuredHeight())) {
                        target = child;
                        break;
                    }
                }
                if (target == null) {
                    onOutsideTouch();
                }
            }
        }
        // Returning false leaves every event to the RecyclerView and its children.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
