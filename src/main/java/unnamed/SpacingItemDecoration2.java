/*
 * RecyclerView decoration that adds a top gap of 19.33 dp, turned into pixels by Dimens.dp2px,
 * above items at adapter position 4 and later.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // Positions 0 to 3 keep the default offsets, so position 3 gets no gap and position 4
        // does; NO_POSITION (-1) also gets no gap.
        if (pos > 3) {
            outRect.top = Dimens.dp2px(19.33f);
        }
    }
}
