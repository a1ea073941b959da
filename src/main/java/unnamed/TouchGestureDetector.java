/*
 * Turns raw touch events into delta and velocity calls on the listener. ACTION_DOWN obtains a
 * VelocityTracker and records the start point. Moves are ignored until the distance from that
 * point reaches the touch slop; after that each move passes its delta to the listener's B and
 * advances the last point. On ACTION_UP while dragging, if either axis speed reaches the minimum
 * fling velocity, the listener's C gets the final point and the negated velocities. UP and CANCEL
 * both release the tracker. Coordinates come from getX and getY.
 */
package unnamed;

import android.content.Context;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector implements ci1 {
    /**
     * Device thresholds from ViewConfiguration, read once in the constructor: the touch slop and
     * the minimum fling speed.
     */
    public final float mMinimumVelocity, mTouchSlop;
    public float lastX, lastY;
    public boolean isDragging;
    public VelocityTracker velocityTracker;
    public lk2 listener;

    public TouchGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public void setListener(final lk2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean a(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh tracker is obtained for each gesture. If it is null, the gesture still
                // proceeds, but no fling can be reported at UP.
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    Log.i("CupcakeGestureDetector", "Velocity tracker is null");
                }

                lastX = getX(ev);
                lastY = getY(ev);
                // Reset only here, so a drag flag left from the previous gesture lasts until the
                // next DOWN.
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getX(ev);
                final float y = getY(ev);
                final float dx = x - lastX, dy = y - lastY;

                if (!isDragging) {
                    // Use Pythagoras to see if drag length reaches the
                    // touch slop
                    isDragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= mTouchSlop;
                }

                if (isDragging) {
                    ((uk.co.senab.photoview.c) listener).B(dx, dy);

                    // The last point advances only once dragging, so the slop is measured from the
                    // down point. For example, with slop 8 and moves of (5,6) and then (6,6) from
                    // the start, 7.8 stays below the slop. Then 8.49 starts the drag, and the
                    // listener gets the full (6,6).
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            // Cancel frees the tracker but makes no call on the listener.
            case MotionEvent.ACTION_CANCEL: {
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    if (null != velocityTracker) {
                        lastX = getX(ev);
                        lastY = getY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000);

                        // Either axis alone can pass the threshold. For example, vX 50 and vY -900
                        // with a minimum of 100 qualifies, because 900 is at least 100.
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity reaches minVelocity, perform
                        // a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                            ((uk.co.senab.photoview.c) listener).C(lastX, lastY,
                                    -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    // Recycled on every UP, dragging or not. The next DOWN obtains a new tracker.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // Returns true for every action, including ones the switch does not handle.
        return true;
    }

    public float getX(MotionEvent event) {
        throw null;
    }

    public float getY(MotionEvent event) {
        throw null;
    }
}
