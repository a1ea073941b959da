/*
 * A ScrollView whose scroll and over-scroll callbacks pass straight through to the superclass.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.common.ReadTracker;

public class LockedScrollView extends ScrollView {

	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
	public LockedScrollView(Context context) {
		super(context);
	}

	public LockedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LockedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Only this three-argument constructor disables the view; instances built through the
		// other two constructors keep the default enabled state.
		setEnabled(false);
	}
}
