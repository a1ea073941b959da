package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.bind.HelSupporterActivity;
import app.country2.CountryListActivity;

/**
 * A list screen's refresh, load-more and menu callbacks, passed on to the screen's handlers.
 */
public final class ViewListener implements LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ActionMenuView.OnMenuItemClickListener {
    private final HelSupporterActivity supporters;
    private final CountryListActivity countries;

    public ViewListener(HelSupporterActivity activity) {
        supporters = activity;
        countries = null;
    }

    public ViewListener(CountryListActivity activity) {
        supporters = null;
        countries = activity;
    }

    @Override
    public void onLoadMore() {
        if (supporters != null) {
            HelSupporterActivity.handleLoadMore(supporters);
        } else {
            CountryListActivity.onLoadMore(countries);
        }
    }

    @Override
    public void onRefresh() {
        CountryListActivity.onRefresh(countries);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return HelSupporterActivity.handleMenuItemClick(supporters, item);
    }
}
