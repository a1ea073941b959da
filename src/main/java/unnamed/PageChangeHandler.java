/*
 * A ViewPager listener that, on page selection, takes the fragment at that position from the
 * host's fragments list. It calls onTabSelected on that fragment if it is one of three tab
 * fragment types. The scroll callbacks only update the shared read counter.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class PageChangeHandler implements ViewPager.OnPageChangeListener {
    public final TabPagerFragment pagerHost;

    public PageChangeHandler(TabPagerFragment pagerHost) {
        this.pagerHost = pagerHost;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageScrolled(int adapterPosition, float fraction,
                                     int pixelOffset) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageSelected(int adapterPosition) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Nothing is notified while StringUtils.shouldSkip returns true.
        if (!StringUtils.shouldSkip()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object item = pagerHost.fragments.get(adapterPosition);
            Intrinsics.checkNotNullExpressionValue(item, "mFragments[position]");
            // The position must index into fragments and its entry must be a BaseFragment3 for the
            // cast; entries that are none of the three tab types get no call.
            BaseFragment3 fragment = (BaseFragment3) item;
            if (fragment instanceof MainTabFragment) {
                ((MainTabFragment) fragment).onTabSelected();
            } else if (fragment instanceof SubTabFragment) {
                ((SubTabFragment) fragment).onTabSelected();
            } else if (fragment instanceof ExtraTabFragment) {
                ((ExtraTabFragment) fragment).onTabSelected();
            }
        }
    }
}
