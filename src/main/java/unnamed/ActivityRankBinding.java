package unnamed;

import android.widget.ImageView;

import app.ui.widgets.CustomConstraintLayout;
import app.widget2.TabStripView;
import app.widget4.TouchClickView;

/**
 * Views of layout R.layout.df (RankActivity): the rank icon, the tab strip and the pager of rank pages.
 */
public final class ActivityRankBinding {
    public final CustomConstraintLayout root;
    public final ImageView rankIcon;
    public final TabStripView tabView;
    public final TouchClickView viewPager;

    public ActivityRankBinding(CustomConstraintLayout root, ImageView rankIcon, TabStripView tabView, TouchClickView viewPager) {
        this.root = root;
        this.rankIcon = rankIcon;
        this.tabView = tabView;
        this.viewPager = viewPager;
    }
}
