/*
 * A single-line TextView whose text scrolls as a marquee without end: it claims focus at all times
 * and passes on only focus gains, so the marquee is never stopped by a loss of focus.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.ReadTracker;

public class MarqueeTextView extends TextView {
    // The marquee only scrolls while focused, so the view always reports focus
    @Override
    public final boolean isFocused() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }

    @Override
    public final void onFocusChanged(boolean z, int i, Rect rect) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only gains of focus reach TextView; losses are dropped, so its own focus-loss handling
        // never runs.
        if (z) {
            super.onFocusChanged(z, i, rect);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Same rule for window focus: only gaining it is passed on.
        if (z) {
            super.onWindowFocusChanged(z);
        }
    }

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Posted so these settings run after construction and override any set from layout
        // attributes; a repeat limit of -1 makes the marquee repeat forever.
        post(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MarqueeTextView view = MarqueeTextView.this;
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.setSingleLine();
                view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                view.setMarqueeRepeatLimit(-1);
            }
        });
    }
}
