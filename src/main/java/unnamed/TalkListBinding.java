/*
 * Holds the views of the talk list screen: a swipe-to-refresh root, an empty-state holder and the
 * RecyclerView of rooms.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the talk list (R.layout.gf), found by TalkListFragment.onCreateView.
 */
public final class TalkListBinding {
    public final SwipeRefreshLayout root;
    public final ViewBindingHolder emptyItem;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The fields are stored as passed. root and refreshLayout are separate parameters, and nothing
     * here requires them to be the same view.
     */
    public TalkListBinding(SwipeRefreshLayout root, ViewBindingHolder emptyItem, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.emptyItem = emptyItem;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
