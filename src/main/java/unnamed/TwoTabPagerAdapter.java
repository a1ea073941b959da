/*
 * Supplies a fragment's two ViewPager2 pages: position 0 is a new ViewPagerFragment, and any other
 * position is a TabContentFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.common.ReadTracker;

public final class TwoTabPagerAdapter extends FragmentStateAdapter {
    public TwoTabPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final Fragment createFragment(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // FragmentStateAdapter calls this whenever a page needs a fragment, so each call returns a
        // new instance rather than a kept one.
        return position == 0 ? new ViewPagerFragment() : new TabContentFragment();
    }

    @Override
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 2;
    }
}
