/*
 * ViewPager adapter whose page count comes from the tab items and whose pages come from the
 * fragment list. The fragment order is mirrored when the layout is right-to-left, and no adapter
 * state is saved.
 */
package unnamed;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.bottle.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

public final class ReversibleFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final List<RoomListFragment> fragments;
    public final List<TabConfig.TabItem> items;

    public ReversibleFragmentAdapter(androidx.fragment.app.FragmentManager fm, ArrayList items, ArrayList fragments) {
        super(fm, 0);
        this.items = items;
        this.fragments = fragments;
    }

    @Override
    public final Parcelable saveState() {
        // Returning null gives the pager no saved fragment states to restore.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // No adapter state is saved
        return null;
    }


    @Override
    public final Fragment getItem(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // In RTL with 3 fragments, position 0 maps to index 2 and position 2 to index 0. The
        // fragment list needs at least as many entries as items, since getCount uses items.
        return fragments.get(StringUtils.isRtlLayout() ? (fragments.size() - 1 - position) : position);
    }


    @Override
    public final int getCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return items.size();
    }
}
