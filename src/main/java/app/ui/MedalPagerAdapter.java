/*
 * Serves a caller-supplied list of fragments to a ViewPager2, one page per entry, and hands back
 * the stored instance for a position instead of creating a new one.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.common.ReadTracker;

public final class MedalPagerAdapter extends FragmentStateAdapter {

    private final ArrayList<Fragment> fragments;

    public MedalPagerAdapter(FragmentActivity activity, ArrayList<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public final Fragment createFragment(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // position must lie below fragments.size(), or get throws.
        return fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragments.size();
    }
}
