/*
 * ViewPager2 adapter that serves fragments built beforehand from a list, one page per element, in
 * list order.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.common.ReadTracker;

public final class MedalPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;

    public MedalPagerAdapter(Fragment fragment, ArrayList fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @Override
    public final Fragment createFragment(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns the stored instance instead of a new one, so position i maps to
        // fragments.get(i). An index outside the list throws.
        return (Fragment) fragments.get(i);
    }

    @Override
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragments.size();
    }
}
