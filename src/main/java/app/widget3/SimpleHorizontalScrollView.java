/*
 * A HorizontalScrollView whose only change is that each scroll position change first updates the
 * shared static ReadTracker.readCount before the superclass handling runs.
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.common.ReadTracker;

public final class SimpleHorizontalScrollView extends HorizontalScrollView {

    public SimpleHorizontalScrollView(Context context) {
        super(context);
    }

    public SimpleHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The superclass call keeps normal handling, including notifying any scroll change
        // listener.
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
