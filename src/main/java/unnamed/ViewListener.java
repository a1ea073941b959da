/*
 * Routes list callbacks to one of two screens, depending on which constructor built it; the other
 * field stays null. Load more goes to the country list when one is held and otherwise to the
 * supporter screen. Menu taps always go to the supporter screen, and pull to refresh always goes
 * to the country list.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import app.account.bind.HelSupporterActivity;
import app.country2.CountryListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The supporter list's end-of-list and menu item taps, and a country's room list pull-to-refresh
 * and end-of-list, handed to their screen.
 */
public final class ViewListener extends PtrDefaultHandler implements LoadMoreListener, ActionMenuView.OnMenuItemClickListener {
    public final HelSupporterActivity activity;
    public final CountryListActivity countryList;

    public ViewListener(HelSupporterActivity activity) {
        this.activity = activity;
        this.countryList = null;
    }

    public ViewListener(CountryListActivity countryList) {
        this.activity = null;
        this.countryList = countryList;
    }

    @Override
    public void onLoadMore() {
        // Only one of the two fields is set, so checking the country list first decides the route.
        if (countryList != null) {
            CountryListActivity.onLoadMore(countryList);
            return;
        }
        HelSupporterActivity.handleLoadMore(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return HelSupporterActivity.handleMenuItemClick(activity, item);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        CountryListActivity.onRefresh(countryList);
    }
}
