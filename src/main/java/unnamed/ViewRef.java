/*
 * Pairs a widget, which must also be a View, with a dirty flag and an integer mode.
 */
package unnamed;

import android.view.View;

public final class ViewRef {
    public boolean dirty = false;

    public final View view;
    public int mode = 0;

    public ViewRef(ViewBackedWidget view) {
        this.view = (View)view;
    }

}
