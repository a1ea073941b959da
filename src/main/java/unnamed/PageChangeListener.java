/*
 * Mirrors pager page changes onto CpActivity's tab bar. Only page selection is used; scroll
 * progress and scroll state are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import app.ui.CpActivity;

/**
 * Keeps the couple screen's tab bar on the page the pager shows.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CpActivity activity;

    public PageChangeListener(CpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Called for swipes and programmatic page changes alike, so the selected tab matches the
        // shown page.
        activity.tabBar.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
