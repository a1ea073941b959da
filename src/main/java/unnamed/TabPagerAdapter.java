/*
 * Serves a fixed, pre-built list of fragments to a ViewPager2. The page count is the list's size,
 * and each position returns the fragment stored at that index.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.common.ReadTracker;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;

    public TabPagerAdapter(Fragment fragment, ArrayList arrayList) {
        super(fragment);
        this.fragments = arrayList;
    }

    @Override
    public final Fragment createFragment(int i) {
        int i2 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i2 / 13);
        // Returns the stored instance rather than building a new one. An index outside the list
        // throws IndexOutOfBoundsException, and an element that is not a Fragment throws
        // ClassCastException.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final int getItemCount() {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        return this.fragments.size();
    }
}
