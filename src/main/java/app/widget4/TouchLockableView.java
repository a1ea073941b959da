/*
 * A SafeTouchLayout that swallows touches on itself while interactive is false, which is the
 * default, but still lets its children receive them. resetInteractive puts it back into that
 * locked state.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.common.ReadTracker;

public class TouchLockableView extends SafeTouchLayout {
	public boolean interactive = false;

	public TouchLockableView(Context context) {
		super(context);
	}

	public TouchLockableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// Returning true consumes the event, so it does not reach views underneath.
		if (!interactive) {
			return true;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// Returning false means the layout never intercepts, so events still reach child views
		// while it is locked.
		if (!interactive) {
			return false;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		return super.dispatchTouchEvent(ev);
	}

	public final void resetInteractive() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		interactive = false;
	}
}
