/*
 * RecyclerView decoration that adds a 15 dp gap before every item except the first: on the left in
 * left-to-right layouts, on the right in right-to-left ones.
 */
package app.room.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import app.common.ReadTracker;

import unnamed.Dimens;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean isRtl = StringUtils.isRtlLayout();
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Position 0 keeps the zero offsets set by the base call, as does any position outside the
        // current item count, such as NO_POSITION (-1).
        if (adapterPosition > 0 && adapterPosition < state.getItemCount()) {
            outRect.set(isRtl ? 0 : Dimens.dpToPx(15.0f), 0, isRtl ? Dimens.dpToPx(15.0f) : 0, 0);
        }
    }
}
