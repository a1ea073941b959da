package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.common.ReadTracker;

public final class ItemPagerAdapter extends androidx.fragment.app.w {
    public final ArrayList<Item> items;

    public ItemPagerAdapter(final androidx.fragment.app.r fragmentManager,
                            final ArrayList<Item> parcelableArrayList) {
        // Behaviour 0 is passed to the base fragment adapter.
        super(0, fragmentManager);
        this.items = parcelableArrayList;
    }

    @Override
    public final int d() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int count = items.size();
        return count;
    }

    @Override
    public final Fragment o(final int pos) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // pos must be in range of items, or get throws.
        Item item = items.get(pos);
        int fragmentType = ItemFragment.viewType;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.item = item;
        return fragment;
    }
}
