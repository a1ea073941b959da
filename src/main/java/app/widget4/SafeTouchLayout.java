/*
 * Passes touch events to LockableViewPager. An IllegalArgumentException thrown there is caught,
 * its stack trace printed, and false returned. That exception then ends with that one event and
 * does not reach the caller.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.bottle.LockableViewPager;

import app.common.ReadTracker;

public class SafeTouchLayout extends LockableViewPager {
    public SafeTouchLayout(Context context) {
        super(context);
    }

    public SafeTouchLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // False means the pager neither intercepts this event nor claims it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
