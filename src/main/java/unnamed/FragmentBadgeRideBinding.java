/*
 * Holds ready-made views for the badge, ride and tag page. Its root is a NestedScrollView. It
 * contains three image slots in their own layouts, three RecyclerViews for badges, rides and tags,
 * and several titles and counters. Nothing is looked up here: the caller builds each view and
 * passes it to the constructor, and getRoot hands back the scroll view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.widgets.CustomLinearLayout;
import app.ui.widgets.CustomRelativeLayout;

public final class FragmentBadgeRideBinding implements ViewBinding {
    public final NestedScrollView root;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final RecyclerView badgeList;
    public final RecyclerView rideList;
    public final RecyclerView tagList;
    public final CustomRelativeLayout layoutFirst;
    public final CustomRelativeLayout layoutSecond;
    public final CustomRelativeLayout layoutThird;
    public final TextView badgeTitle;
    public final TextView badgeSubtitle;
    public final TextView rideTitle;
    public final TextView tagTitle;
    public final TextView supporterCount;
    public final TextView countView;
    public final TextView rideCount;
    public final TextView giftCount;

    /**
     * Arguments are positional, and several are typed only as TextView. The caller must pass the
     * views in exactly this order, or counters end up bound to titles.
     */
    public FragmentBadgeRideBinding(NestedScrollView root, ImageView imageFirst, ImageView imageSecond, ImageView imageThird, RecyclerView badgeList, RecyclerView rideList, RecyclerView tagList, CustomRelativeLayout layoutFirst, CustomRelativeLayout layoutSecond, CustomRelativeLayout layoutThird, TextView badgeTitle, TextView badgeSubtitle, TextView textView3, TextView textView4, TextView rideTitle, TextView textView6, TextView tagTitle, TextView textView8, CustomLinearLayout switchLayout) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.badgeList = badgeList;
        this.rideList = rideList;
        this.tagList = tagList;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.badgeTitle = badgeTitle;
        this.badgeSubtitle = badgeSubtitle;
        this.rideTitle = rideTitle;
        this.tagTitle = tagTitle;
        // The parameters textView3, textView4, textView6 and textView8 are stored under different
        // names: supporterCount, countView, rideCount and giftCount, in that order.
        this.supporterCount = textView3;
        this.countView = textView4;
        this.rideCount = textView6;
        this.giftCount = textView8;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
