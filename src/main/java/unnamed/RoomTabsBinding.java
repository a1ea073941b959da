/*
 * Holds views of the room tabs screen that the caller has already found and passes into the
 * constructor. No lookup or inflation happens here; the class only keeps references. The fields
 * are final, so each binding stays tied to one inflated view tree. The root, pager, tab strip,
 * titles, label, action view and entrance view are exposed for the fragment to wire up.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.widgets.CustomConstraintLayout;
import app.ui.widgets.CustomRelativeLayout;
import app.widget3.SvgaPlayerView;
import app.widget4.ScalePagerView;
import app.widget4.TouchClickView;

/**
 * Views of the room tabs screen (R.layout.g3), found by RoomTabsFragment.onCreateView.
 */
public final class RoomTabsBinding {
    public final CustomConstraintLayout root;
    /**
     * Paging content of the tabs, driven together with tabLayout below.
     */
    public final TouchClickView viewPager;
    public final ScalePagerView tabLayout;
    public final TextView firstTitle;
    public final TextView secondTitle;
    public final TextView labelText;
    public final View actionView;
    public final CustomRelativeLayout entranceView;

    /**
     * Parameters follow the layout's view order; the caller must pass them in exactly this order,
     * as views of the same type could be swapped unnoticed.
     */
    public RoomTabsBinding(CustomConstraintLayout root, ImageView imageView, TouchClickView viewPager, SvgaPlayerView svgaView,
                           ScalePagerView tabLayout, TextView firstTitle, TextView secondTitle, TextView labelText,
                           TextView secondText, TextView thirdText, TextView fourthText, View actionView,
                           CustomRelativeLayout entranceView, CustomConstraintLayout contentLayout) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.labelText = labelText;
        this.actionView = actionView;
        this.entranceView = entranceView;
    }
}
