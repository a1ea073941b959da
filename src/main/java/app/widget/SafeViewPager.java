/*
 * ViewPager that swallows IllegalArgumentException thrown while deciding whether to intercept a
 * touch, so the gesture goes on to the child views instead of crashing.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SafeViewPager extends ViewPager {

    public SafeViewPager(Context context) {
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ignored, the event is not intercepted
        }
        // Returning false means the pager does not take this event; the next event is checked
        // normally.
        return false;
    }

}
