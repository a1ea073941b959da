package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import app.common.ReadTracker;
import pager.PagerHost;

public final class PageListener extends ViewPager2.OnPageChangeCallback {
    public final PagerHost handler;

    public PageListener(PagerHost handler) {
        this.handler = handler;
    }

    @Override
    public final void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPageSelected(position);
        // Runs after the base callback and passes the stored host with the new position.
        PagerHost.updateSelection(handler, position);
    }
}
