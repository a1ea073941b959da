/*
 * ViewPager2 callback that updates ReadTracker.readCount on each page selection and then runs the
 * base handler.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import app.common.ReadTracker;

public final class PageSelectionCallback extends ViewPager2.OnPageChangeCallback {

    @Override
    public final void onPageSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPageSelected(position);
    }
}
