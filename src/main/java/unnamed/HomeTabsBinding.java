/*
 * Inflates the home tabs layout and keeps its tab strip, pager and two buttons as fields, each
 * found by id once when the binding is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ysl.talk.R;

import widget.BackgroundRelativeLayout;

/**
 * Binds the views of layout R.layout.home_tabs (unnamed.HomeTabsFragment).
 */
public final class HomeTabsBinding {
    public final BackgroundRelativeLayout root;
    public final TitleTabStrip tabLayout;
    public final TabViewPager viewPager;
    public final View tabbedButton;
    public final View entryButton;

    private HomeTabsBinding(BackgroundRelativeLayout root) {
        this.root = root;
        this.tabLayout = root.findViewById(R.id.home_tabs_strip);
        this.viewPager = root.findViewById(R.id.home_tabs_pager);
        this.tabbedButton = root.findViewById(R.id.home_tabs_tabbed);
        this.entryButton = root.findViewById(R.id.home_tabs_entry);
    }

    /**
     * parent and attachToParent pass straight to LayoutInflater. When attachToParent is true and
     * parent is non-null, inflate returns the parent rather than the inflated root, and the cast
     * then applies to the parent.
     */
    public static HomeTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HomeTabsBinding((BackgroundRelativeLayout) inflater.inflate(R.layout.home_tabs, parent, attachToParent));
    }

    public BackgroundRelativeLayout getRoot() {
        return root;
    }
}
