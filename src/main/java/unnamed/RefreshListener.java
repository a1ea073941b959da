package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the ranking screen loads all of its sections again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RankingFragment fragment;

    public RefreshListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadHomeData();
    }
}
