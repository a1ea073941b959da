/*
 * Holds the four views of a layout: the root CustomConstraintLayout, a pager, its tab indicator
 * and a divider. The constructor takes them already found, and getRoot returns the root layout.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.ui.widgets.CustomConstraintLayout;
import app.widget4.ScalePagerView;
import app.widget4.TouchClickView;

public final class MineBinding implements ViewBinding {
    public final CustomConstraintLayout rootView;
    public final TouchClickView viewPager;
    public final ScalePagerView tabIndicator;
    public final View divider;

    public MineBinding(CustomConstraintLayout rootView, TouchClickView viewPager, ScalePagerView tabIndicator, View divider) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabIndicator = tabIndicator;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
