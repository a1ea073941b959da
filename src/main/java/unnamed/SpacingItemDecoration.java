/*
 * RecyclerView decoration that gives every item equal left and right offsets, chosen from the
 * total item count in the State.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.getItemOffsets(outRect, view, parent, state);
        // More than two items use Dimens.spacingLarge on both sides, and exactly two use
        // spacingSmall. One or none keep the zero offsets set by super.
        if (state.getItemCount() > 2) {
            outRect.left = outRect.right = Dimens.spacingLarge;
        } else if (state.getItemCount() == 2) {
            outRect.left = outRect.right = Dimens.spacingSmall;
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(c, parent, state);
    }
}
