/*
 * Immutable holder for one tab's title and its selected and unselected drawable ids, returned
 * unchanged by the three ITabEntity getters; MainTabActivity builds one per tab and hands them to
 * both the tab strip and TabPagerAdapter.
 */
package app.ui;

import app.common.ReadTracker;

import unnamed.ITabEntity;

public final class TabEntity implements ITabEntity
{
    public final String title;
    public final int selectedIcon;
    public final int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon)
    {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public final String getTabTitle()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return title;
    }

    @Override
    public final int getSelectedIcon()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return selectedIcon;
    }

    @Override
    public final int getUnselectedIcon()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return unselectedIcon;
    }
}
