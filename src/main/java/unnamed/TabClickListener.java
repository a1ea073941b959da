package unnamed;

import android.view.View;

import tabs.TabStrip;

/**
 * Selects the tapped tab of the strip (its index is the view's tag) and tells the strip's listener.
 */
public final class TabClickListener implements View.OnClickListener {
    public final TabStrip tabStrip;

    public TabClickListener(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public final void onClick(View view) {
        int position = tabStrip.mapIndex((Integer) view.getTag());
        if (position == tabStrip.currentTab) {
            return;
        }
        tabStrip.setCurrentTab(position);
        if (tabStrip.onTabSelectListener != null) {
            tabStrip.onTabSelectListener.onTabSelect(position);
        }
    }
}
