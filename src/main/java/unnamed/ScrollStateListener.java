/*
 * Scroll listener holding a WheelView; on each scroll-state change it updates the shared
 * ReadTracker counter and calls getClass on the held view, which throws NullPointerException if
 * that reference is null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import wheel.WheelView;

import app.common.ReadTracker;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final WheelView recyclerAdapter;

    public ScrollStateListener(WheelView wheelView) {
        this.recyclerAdapter = wheelView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int marker = WheelView.ZERO;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.recyclerAdapter.getClass();
    }
}
