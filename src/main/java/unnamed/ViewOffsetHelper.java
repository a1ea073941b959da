/*
 * Keeps a view at a requested offset from the position recorded at layout, applying only the
 * difference from where the view currently sits.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int offsetLeft;
    public int offsetTop;
    public final View view;
    public boolean verticalEnabled = true;
    public boolean horizontalEnabled = true;

    public ViewOffsetHelper(View view2) {
        this.view = view2;
    }

    public final void applyOffsets() {
        int i = this.offsetTop;
        View view2 = this.view;
        WeakHashMap<View, ViewState> weakHashMap = ViewStateRegistry.states;
        // The view moves by offsetTop minus its current shift; for example, with layoutTop 100,
        // current top 110 and offsetTop 30 it moves down 20, so its top becomes 130. The
        // horizontal axis is handled the same way on the next line.
        view2.offsetTopAndBottom(i - (view2.getTop() - this.layoutTop));
        this.view.offsetLeftAndRight(this.offsetLeft - (this.view.getLeft() - this.layoutLeft));
    }

    public final boolean setTopOffset(int offsetTop2) {
        // Returns false without moving the view when vertical offsets are disabled or the value is
        // unchanged; true means applyOffsets ran.
        if (!this.verticalEnabled || this.offsetTop == offsetTop2) {
            return false;
        }
        this.offsetTop = offsetTop2;
        applyOffsets();
        return true;
    }
}
