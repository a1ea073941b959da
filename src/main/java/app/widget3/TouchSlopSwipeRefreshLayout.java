/*
 * SwipeRefreshLayout that stops intercepting a touch gesture once it turns mostly horizontal past
 * the touch slop, leaving it to the children. The down position and a drag flag are kept across
 * events. DOWN records the position and clears the flag, UP and CANCEL clear it, and MOVE compares
 * offsets from the down point.
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.ReadTracker;

public final class TouchSlopSwipeRefreshLayout extends SwipeRefreshLayout {
    public float initialDownY;
    public float initialDownX;
    public int touchSlop;
    /**
     * Set once a gesture is judged horizontal, and stays set until the next DOWN, UP or CANCEL.
     */
    public boolean isBeingDragged;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.initialDownY = ev.getY();
                this.initialDownX = ev.getX();
                this.isBeingDragged = false;
                break;
            case MotionEvent.ACTION_UP:
                this.isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the flag is set, every later MOVE in the gesture returns false without
                // asking super, so the refresh pull cannot start mid-gesture.
                if (this.isBeingDragged) {
                    return false;
                }
                float maybeScrollY = ev.getY();
                float maybeScrollX = ev.getX();
                float alphaCalculator = Math.abs(maybeScrollX - this.initialDownX);
                float betaCalculator = Math.abs(maybeScrollY - this.initialDownY);

                // A mostly horizontal drag is left to the children.
                if (alphaCalculator > (float) this.touchSlop && alphaCalculator > betaCalculator) {
                    this.isBeingDragged = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.isBeingDragged = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public TouchSlopSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    public TouchSlopSwipeRefreshLayout(Context context) {
        super(context);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }
}
