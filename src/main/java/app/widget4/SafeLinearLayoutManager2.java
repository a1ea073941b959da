/*
 * A LinearLayoutManager that absorbs errors during layout and scrolling. Any exception from the
 * parent's layout pass is printed and swallowed. An IndexOutOfBoundsException during a vertical or
 * horizontal scroll is printed and reported as zero movement. Predictive item animations are
 * turned off.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public class SafeLinearLayoutManager2 extends LinearLayoutManager {
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Any Exception is caught here, not only index errors. Execution continues after the
            // stack trace is printed.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returning false tells RecyclerView not to run the pre-layout pass used for predictive
        // animations.
        return false;
    }

    @Override
    public final int scrollVerticallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {

        int i2 = 0;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return super.scrollVerticallyBy(i, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // Zero consumed distance tells RecyclerView that this scroll step moved nothing.
            return i2;
        }
    }

    @Override
    public final int scrollHorizontallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Reports the distance actually consumed by a successful scroll, so callers see the
            // horizontal movement.
            return super.scrollHorizontallyBy(i, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // As with the vertical case, a failed horizontal scroll reports zero consumed
            // distance.
            e.printStackTrace();
            return 0;
        }
    }

    public SafeLinearLayoutManager2(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    public SafeLinearLayoutManager2(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
