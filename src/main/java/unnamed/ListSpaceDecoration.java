package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a small space around every cell of a grid.
 */
public final class ListSpaceDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(Dimens.spacingSmall, Dimens.spacingSmall, Dimens.spacingSmall, Dimens.spacingSmall);
    }
}
