/*
 * ViewPager page-change listener whose three callbacks each only update ReadCounter.readCount and
 * otherwise ignore scroll and selection events.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import common.ReadCounter;

public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }

    @Override
    public final void onPageSelected(int position) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
    }
}
