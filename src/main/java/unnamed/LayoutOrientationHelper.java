/*
 * An abstract measuring helper bound to one RecyclerView.LayoutManager. Subclasses report a
 * child's decorated width and height, the start padding, and the vertical and horizontal space.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutOrientationHelper {
    public final RecyclerView.LayoutManager layoutManager;

    public LayoutOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getDecoratedTotalHeight(View view);

    public abstract int getDecoratedTotalWidth(View view);

    public abstract int getStartAfterPadding();

    public abstract int getVerticalSpace();

    public abstract int getHorizontalSpace();
}
