/*
 * Receives all three ViewPager page callbacks and ignores their arguments. Each callback only
 * rewrites the shared ReadTracker.readCount (divided by 13, then bitwise complemented), so
 * attaching it changes no paging behavior.
 */
package app.gift.rank;

import androidx.viewpager.widget.ViewPager;

import app.common.ReadTracker;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
