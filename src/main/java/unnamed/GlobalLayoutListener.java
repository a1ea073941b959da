/*
 * Runs after a layout pass, once the tip's width and height are measured, and moves the tip into
 * place a single time.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.moment2.RechargeTipDialog;

/**
 * Once laid out, places RechargeTipDialog's tip bubble centred above the tapped row, then stops
 * listening.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LinearLayout tips;
    public final RechargeTipDialog dialog;
    public final View anchor;

    public GlobalLayoutListener(LinearLayout tips, RechargeTipDialog dialog, View anchor) {
        this.tips = tips;
        this.dialog = dialog;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before the view check, so a dialog whose view is already gone
        // also stops listening.
        tips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (dialog.getView() == null) {
            return;
        }
        int[] anchorPos = new int[2];
        int[] parentPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        ((View) tips.getParent()).getLocationInWindow(parentPos);
        // Window positions minus the parent's give the parent's frame. For example, anchor x 100,
        // parent x 20, anchor width 200 and tip width 80 give 80 + 60 = 140.
        tips.setX(anchorPos[0] - parentPos[0] + (anchor.getWidth() - tips.getWidth()) / 2f);
        tips.setY(anchorPos[1] - parentPos[1] - tips.getHeight());
    }
}
