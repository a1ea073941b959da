/*
 * Gives ViewPager2 one CountryRoomsFragment page per country, created on demand from the country's
 * id. The page count is the size of the item list.
 */
package app.moment2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

import unnamed.CountryList;

public final class CountryPagerAdapter extends FragmentStateAdapter {

    public final List<CountryList.CountryItem> items;

    public CountryPagerAdapter(Fragment fragment, ArrayList<CountryList.CountryItem> list) {
        super(fragment);
        // The list is stored by reference, so changes to it change the page count.
        items = list;
    }

    @Override
    public final Fragment createFragment(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // position must index into items; an out-of-range position throws from List.get.
        String countryId = items.get(position).getId();
        return CountryRoomsFragment.newInstance(countryId);
    }

    @Override
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return items.size();
    }
}
