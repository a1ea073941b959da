package unnamed;

import app.feed.RankActivity;
import app.widget2.TabStripView;

/**
 * A tab picked in RankActivity's strip turns the pager to its page; the strip already shows the
 * pick, so the page change that follows leaves the strip alone (ItemsHolder.selected).
 */
public final class SlideSelectListener implements TabStripView.OnItemSelectedListener {
    public final RankActivity activity;

    public SlideSelectListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(TabItem item, int position) {
        TabStripView tabView = activity.viewBinding.tabView;
        ((ItemsHolder) activity.viewModel).selected = true;
        activity.viewBinding.viewPager.setCurrentItem(tabView.reversed ? tabView.items.size() - 1 - position : position);
    }
}
