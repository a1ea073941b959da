/*
 * Wraps a touch-handling layout so that an IllegalArgumentException during intercepting or
 * handling a touch event is logged and the event is reported as not consumed, instead of
 * propagating. Other exception types pass through unchanged.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.touch.TouchLayout;

import app.runtime.CallCounter;

public class SafeTouchLayout extends TouchLayout {

    public SafeTouchLayout(Context context) {
        super(context);
    }

    public SafeTouchLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false here leaves the gesture with the children instead of intercepting
            // it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            return super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false tells the parent this view did not handle the event.
            return false;
        }
    }
}
