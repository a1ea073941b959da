/*
 * Makes a content view as wide as an anchor by rewriting its layout params. The constructor
 * registers a global layout listener on the content view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a content view the width of its anchor once both have been measured (LayoutWidthWatcher).
 */
public final class WidthMatcher {
    public final View contentView;
    public final View anchorView;
    /**
     * Neither width is assigned in this class; both start at 0, so applyLayout does nothing until
     * differing values are stored.
     */
    public int contentWidth;
    public int anchorWidth;

    public WidthMatcher(View contentView, View anchorView) {
        this.contentView = contentView;
        this.anchorView = anchorView;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthWatcher(contentView, this));
    }

    public void applyLayout() {
        if (contentWidth != anchorWidth) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // Example: content 300 and anchor 480 sets the width to 480 and requests a new layout.
            params.width = anchorWidth;
            contentView.setLayoutParams(params);
        }
    }
}
