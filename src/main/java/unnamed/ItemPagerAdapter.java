/*
 * Pages a list of items as fragments, creating one ItemFragment for each position on request.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.common.ReadTracker;

public final class ItemPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<Item> items;

    public ItemPagerAdapter(final FragmentManager fragmentManager,
                            final ArrayList<Item> parcelableArrayList) {
        // Behavior 0 selects the pager's legacy mode, in which fragments get setUserVisibleHint
        // calls as pages change.
        super(fragmentManager, 0);
        // The caller's list is kept by reference, so later changes to it alter what getCount and
        // getItem return.
        this.items = parcelableArrayList;
    }

    @Override
    public final int getCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return items.size();
    }

    @Override
    public final Fragment getItem(final int pos) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Item item = items.get(pos);
        int fragmentType = ItemFragment.DEFAULT_POSITION;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The item goes straight into the fragment's source field, while the arguments bundle it
        // receives is left empty.
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.source = item;
        return fragment;
    }
}
