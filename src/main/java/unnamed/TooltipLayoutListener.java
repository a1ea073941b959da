package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows the tooltip on its anchor once the anchor has been laid out.
 */
public final class TooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TooltipPopup popup;
    public final View anchor;

    public TooltipLayoutListener(TooltipPopup popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        popup.show(anchor);
    }
}
