/*
 * Item decoration that gives the first item a top inset of 10 dp, converted to pixels by
 * Dimens.dp2px, and zero offsets to every other item.
 */
package unnamed;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.getItemOffsets(outRect, position, parent);
        // Both branches overwrite what the super call set, so the position alone decides the
        // offsets.
        if (position == 0) {
            outRect.set(0, Dimens.dp2px(10.0f), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
