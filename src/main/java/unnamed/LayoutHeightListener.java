/*
 * Captures the panel's content height once layout has produced a positive measured height, and
 * copies it into the panel's stored height and its window params height.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.view.WindowManager;

import app.gift.GiftDrawPanel;

import app.common.ReadTracker;

public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GiftDrawPanel panel;

    public LayoutHeightListener(GiftDrawPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onGlobalLayout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GiftDrawPanel panel = this.panel;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int measuredHeight = panel.contentView.getMeasuredHeight();
        // Layout passes with height 0 leave the listener registered; the first positive height
        // unregisters it before writing, so later passes no longer update the values, and only the
        // params object's height field changes here.
        if (measuredHeight > 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            panel.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            panel.contentHeight = measuredHeight;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WindowManager.LayoutParams windowParams = panel.windowParams;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            windowParams.height = measuredHeight;
        }
    }
}
