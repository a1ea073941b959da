/*
 * One listener class that serves two hosts. Built with a GiftTagView, it reacts to ViewPager2 page
 * selection. Built with a CountryPickerFragment, it handles load-more and pull-to-refresh. Each
 * constructor sets one field and leaves the other null. Each callback forwards its host field to a
 * static method on that host's class.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.country2.CountryPickerFragment;

import app.common.ReadTracker;
import app.gift.panel.GiftTagView;

public final class PageListener extends ViewPager2.OnPageChangeCallback implements LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final GiftTagView handler;
    public final CountryPickerFragment picker;

    public PageListener(GiftTagView handler) {
        this.handler = handler;
        // picker stays null, so this instance should only be used as a page callback.
        this.picker = null;
    }

    /** The country picker's grid: its load-more asks for the next page, its pull the first. */
    public PageListener(CountryPickerFragment picker) {
        this.handler = null;
        this.picker = picker;
    }

    @Override
    public void onLoadMore() {
        // picker is null when the GiftTagView constructor was used.
        CountryPickerFragment.onLoadMore(picker);
    }

    @Override
    public void onRefresh() {
        CountryPickerFragment.onRefresh(picker);
    }

    @Override
    public final void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPageSelected(position);
        // Passes the view and the newly selected position to the tag view's static selection
        // update.
        GiftTagView.updateSelection(handler, position);
    }
}
