/*
 * Holds four views of one layout in final fields so callers reach them directly; the constructor
 * only stores them and does no lookup or null check.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.widgets.CustomConstraintLayout;
import app.ui.widgets.CustomRecyclerView;

/**
 * Views of the post list (R.layout.by), found by PostListActivity.onCreate.
 */
public final class PostListBinding {
    public final CustomConstraintLayout root;
    /**
     * The empty state is kept as a ViewBindingHolder rather than a plain View, so its own views
     * are reached through that holder.
     */
    public final ViewBindingHolder emptyView;
    public final CustomRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public PostListBinding(CustomConstraintLayout root, ViewBindingHolder emptyView, CustomRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
