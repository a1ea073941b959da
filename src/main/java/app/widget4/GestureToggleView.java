/*
 * Turns a three-stroke touch gesture into a toggle of the static opened flag, which every instance
 * shares, and shows an "open" or "close" toast. The first stroke must start in the top-right
 * quadrant and lift in the bottom-left, which sets leftSwiped. The second must start in the
 * top-left and lift in the bottom-right, which sets rightSwiped. The third must start in the top
 * half and pass through top-left, bottom-left, bottom-right and top-right in that order, driving
 * gestureStep from 0 to 4 before lifting. A stroke that starts in the wrong place is declined.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.common.ReadTracker;
import app.common.RcApplication;

public class GestureToggleView extends View {

    public boolean leftSwiped;
    public boolean rightSwiped;
    public int gestureStep;

    public static boolean opened;

    public GestureToggleView(Context context) {
        super(context);
    }

    public GestureToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A fixed sequence of touches across the view's quadrants toggles the opened flag
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (rightSwiped) {
                    gestureStep = 0;
                    if (y > this.getHeight() / 2){
                        leftSwiped = false;
                        rightSwiped = false;
                        // Returning false on ACTION_DOWN makes Android stop delivering the rest of
                        // this stroke to the view, so its MOVE and UP events never reach the code
                        // below.
                        return false;
                    }
                } else if (leftSwiped) {
                    if (y > this.getHeight() / 2 || x > this.getWidth() / 2) {
                        leftSwiped = false;
                        return false;
                    }
                } else if(y > this.getHeight() / 2 || x < this.getWidth() / 2){
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rightSwiped) {
                    // Each step advances only from the one before, so reaching 4 needs the
                    // quadrants in order. A point exactly on a midline matches no quadrant and
                    // changes nothing.
                    if (y < this.getHeight() / 2 && x < this.getWidth() / 2) {
                        if (gestureStep == 0) gestureStep = 1;
                    } else if (y > this.getHeight() / 2 && x < this.getWidth() / 2) {
                        if (gestureStep == 1) gestureStep = 2;
                    } else if (y > this.getHeight() / 2 && x > this.getWidth() / 2) {
                        if (gestureStep == 2) gestureStep = 3;
                    } else if (y < this.getHeight() / 2 && x > this.getWidth() / 2) {
                        if (gestureStep == 3) gestureStep = 4;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (rightSwiped) {
                    // Lifting with gestureStep below 4 keeps both flags, so the third stroke can
                    // be retried. The next DOWN resets gestureStep to 0.
                    if (gestureStep == 4) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        leftSwiped = false;
                        rightSwiped = false;
                        gestureStep = 0;
                        opened = !opened;
                        Toast.makeText(RcApplication.getInstance(), opened ? "open" : "close", Toast.LENGTH_SHORT).show();
                    }
                } else if (leftSwiped) {
                    if (y > this.getHeight() / 2 && x > this.getWidth() / 2) {
                        rightSwiped = true;
                    }
                } else if (y > this.getHeight() / 2 && x < this.getWidth() / 2) {
                    leftSwiped = true;
                }
                break;
        }
        return true;
    }
}
