package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import app.account.bind.HelSupporterActivity;

/**
 * The supporter list's end-of-list and menu item taps, handed to its screen.
 */
public final class ViewListener implements LoadMoreListener, ActionMenuView.OnMenuItemClickListener {
    public final HelSupporterActivity activity;

    public ViewListener(HelSupporterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        HelSupporterActivity.handleLoadMore(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return HelSupporterActivity.handleMenuItemClick(activity, item);
    }
}
