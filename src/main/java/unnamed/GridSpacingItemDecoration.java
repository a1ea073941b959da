/*
 * RecyclerView decoration for a fixed two-column grid: it splits the horizontal spacing between
 * neighbouring columns and adds vertical spacing above each item outside the first row.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount = 2;
    public final float verticalSpacing;
    public final float horizontalSpacing;

    public GridSpacingItemDecoration(float verticalSpacingPx, float horizontalSpacingPx) {
        this.verticalSpacing = verticalSpacingPx;
        this.horizontalSpacing = horizontalSpacingPx;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int rc = ReadTracker.readCount;
        ReadTracker.readCount = ~(rc / 13);
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        float columnSpacing = horizontalSpacing;
        // With spacing 20, column 0 gets left 0 and right 10, and column 1 gets left 10 and right
        // 0, so the gap between columns is 20 and the outer edges get none.
        outRect.left = (int) ((column * columnSpacing) / (float) spanCount);
        outRect.right = (int) (columnSpacing - ((column + 1) * columnSpacing) / (float) spanCount);
        // Positions 0 and 1 form the first row and keep a zero top offset.
        if (position >= spanCount) {
            outRect.top = (int) verticalSpacing;
        }
    }
}
