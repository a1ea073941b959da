/*
 * LinearLayoutManager that never reverses its layout. Animated scrolls from
 * RecyclerView.smoothScrollToPosition go through a fresh PositionSmoothScroller, so they move at
 * that scroller's fixed speed.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
    public SmoothScrollLinearLayoutManager(Context context, int orientation) {
        // false turns reverseLayout off; orientation is passed through unchanged.
        super(context, orientation, false);
    }

    @Override
    public final void smoothScrollToPosition(
            RecyclerView recyclerView,
            RecyclerView.State state,
            final int position
    ) {
        RecyclerView.SmoothScroller linearSmoothScroller =
                new PositionSmoothScroller(recyclerView.getContext());
        // The target is set before startSmoothScroll so the scroller knows where to stop when it
        // begins.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
