/*
 * Routes list callbacks to SessionListFragment's static handlers. A load-more request calls
 * handleRefresh, and an item click passes the adapter, view and position to handleItemClick.
 */
package unnamed;

import android.view.View;

public final class ListCallbacks implements LoadMoreListener, RecyclerAdapter.OnItemClickListener {
    public final SessionListFragment owner;

    public ListCallbacks(SessionListFragment sessionListFragment) {
        this.owner = sessionListFragment;
    }

    @Override // unnamed.LoadMoreListener
    public final void onLoadMore() {
        SessionListFragment.handleRefresh(this.owner);
    }

    @Override // unnamed.RecyclerAdapter.OnItemClickListener
    public final void onItemClick(RecyclerAdapter baseRecyclerAdapter, View view, int i) {
        SessionListFragment.handleItemClick(this.owner, baseRecyclerAdapter, view, i);
    }
}
