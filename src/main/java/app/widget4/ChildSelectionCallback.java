/*
 * Callback run when a tab item's SVGA animation has loaded; it starts playback when that item is
 * the tab bar's selected child and stops it when it is not.
 */
package app.widget4;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;

public final class ChildSelectionCallback implements SvgaPlayerView.LoadCallback {

    public final TabBar2.TabItem item;

    public ChildSelectionCallback(final TabBar2.TabItem item) {
        this.item = item;
    }

    @Override
    public void onComplete() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final TabBar2 tabBar = item.tabBar;
        int initialIndex = TabBar2.initialIndex;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (tabBar.tabContainer != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final int childCount = tabBar.tabContainer.getChildCount();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final int selectedIndex = item.tabBar.selectedIndex;
            // Keeps getChildAt inside the child range, e.g. selected index 3 with 3 children; in
            // that case the item's playing state is left unchanged.
            if (childCount > selectedIndex) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                item.setPlaying(item.tabBar.tabContainer.getChildAt(selectedIndex) == item);
            }
        }
    }
}
