/*
 * Fragment pager adapter that leaves the page list to BasePagerAdapter and takes each page title
 * from the tab entity at the same index.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.common.ReadTracker;

import unnamed.BasePagerAdapter;
import unnamed.ITabEntity;

public final class TabPagerAdapter extends BasePagerAdapter
{
    public final ArrayList tabEntities;

    public TabPagerAdapter(FragmentManager fm, ArrayList fragments, ArrayList entities)
    {
        super(fm, fragments);
        this.tabEntities = entities;
    }

    /** Version B's home tabs: the pages only, their titles given to the tab strip. */
    public TabPagerAdapter(FragmentManager fm, ArrayList fragments)
    {
        // With this constructor tabEntities is null, so getPageTitle must not be called or it
        // throws NullPointerException.
        this(fm, fragments, null);
    }

    @Override
    public final CharSequence getPageTitle(int index)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return ((ITabEntity)tabEntities.get(index)).getTabTitle();
    }
}
