/*
 * A ScrollView that lets mainly horizontal drags reach its children. On each down,
 * onInterceptTouchEvent resets the accumulated travel and records the start point. On each move,
 * it adds the absolute x and y travel since the last event. It intercepts only while the summed
 * vertical travel is at least the horizontal travel.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.common.ReadTracker;

public class DirectionalScrollView extends ScrollView {
    public float lastX;
    public float lastY;
    public float totalDx;
    public float totalDy;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.totalDy = 0.0f;
                this.totalDx = 0.0f;
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = motionEvent.getX();
                float y = motionEvent.getY();

                // The totals add absolute steps, so back-and-forth jitter still counts. For
                // example, moves of (5, 2) then (1, 6) give dx 6 and dy 8. The drag then passes
                // the direction test, and the parent class decides whether to intercept.
                this.totalDx += Math.abs(x - this.lastX);
                float abs = this.totalDy + Math.abs(y - this.lastY);
                this.totalDy = abs;

                this.lastX = x;
                this.lastY = y;
                // Mostly horizontal drags are left to the children
                return this.totalDx <= abs && super.onInterceptTouchEvent(motionEvent);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public DirectionalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DirectionalScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public DirectionalScrollView(Context context) {
        super(context);
    }
}
