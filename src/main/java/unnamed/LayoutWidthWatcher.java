/*
 * One-shot layout listener that waits until both the watched view and the WidthMatcher's anchor
 * view have a positive measured width. It then copies both widths into the WidthMatcher and calls
 * applyLayout once.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import app.common.ReadTracker;

public final class LayoutWidthWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WidthMatcher target;
    public final View view;

    public LayoutWidthWatcher(View view, WidthMatcher widthMatcher) {
        this.view = view;
        this.target = widthMatcher;
    }

    @Override
    public final void onGlobalLayout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View view = this.view;
        int measuredWidth = view.getMeasuredWidth();
        WidthMatcher target = this.target;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View anchorView = target.anchorView;
        int anchorWidth;
        // A missing anchor counts as width 0, so the listener keeps waiting through later layout
        // passes.
        if (anchorView != null) {
            anchorWidth = anchorView.getMeasuredWidth();
        } else {
            anchorWidth = 0;
        }
        // Both views must be measured before the widths are handed over
        if (anchorWidth > 0 && measuredWidth > 0) {
            // Unregistering before applyLayout means layout passes triggered by applyLayout do not
            // reach this listener, so the handover happens only once.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            target.contentWidth = measuredWidth;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            target.anchorWidth = anchorWidth;
            target.applyLayout();
        }
    }
}
