/*
 * RecyclerView scroll listener that forwards both scroll-state changes and scroll deltas to
 * AnimatedView.onListScrolled for its owner, so the owner reacts the same way to either.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AnimatedView;

public final class ScrollListener2 extends RecyclerView.OnScrollListener {
    public final AnimatedView owner;

    public ScrollListener2(AnimatedView animatedView) {
        this.owner = animatedView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // newState, dx and dy are not passed on; the owner only learns that the list moved.
        super.onScrollStateChanged(recyclerView, newState);
        AnimatedView.onListScrolled(this.owner);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        AnimatedView.onListScrolled(this.owner);
    }
}
