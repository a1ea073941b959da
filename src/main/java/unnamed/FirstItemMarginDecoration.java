/*
 * Adds 147.5 dp left and right insets to the item at adapter position 0 of a RecyclerView; every
 * other item keeps the offsets the base decoration sets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.runtime.CallCounter;
import kotlin.jvm.internal.Intrinsics;

public final class FirstItemMarginDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rewrites the shared static counter as the bitwise complement of itself divided by 13;
        // for 26 it becomes ~2 = -3.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.right = DimenUtils.dp(147.5f);
            rect.left = DimenUtils.dp(147.5f);
        }
    }
}
