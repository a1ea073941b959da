/*
 * Turns a TabBar selection into a page change. The activity's view pager moves to the same index
 * the tab bar reports, so tab i must correspond to page i.
 */
package unnamed;

import app.common.ReadTracker;

import app.ui.CpActivity;

import app.widget4.TabBar;

public final class ForwardingListener implements TabBar.OnTabSelectedListener {

    public final CpActivity activity;

    public ForwardingListener(CpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int zero = CpActivity.INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.activity.viewPager.setCurrentItem(i);
    }
}
