/*
 * Holds final references to the profile page's views, handed in all at once through one
 * constructor and never reassigned, so code that shows a profile reads every widget from one
 * object. It does no view lookup itself. The caller must pass each view in declaration order, and
 * since many parameters share a type, a swapped pair still compiles.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import app.anim.RatioImageView;
import app.ui.widgets.CustomLinearLayout;
import app.ui.widgets.CustomRelativeLayout;
import app.widget3.UserBadgeView;
import app.widget3.ScrollableTabLayout;
import app.widget3.SvgaPlayerView;
import app.widget4.DotIndicator;
import app.widget4.ProfileLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of layout R.layout.ck (a user's profile: header, counters, actions and the two pages), found by app.visitor.UserProfileActivity.
 */
public final class UserProfileBinding {
    /**
     * rlContent is a second field of this same CustomRelativeLayout type, so the two are easy to
     * swap in the constructor call.
     */
    public final CustomRelativeLayout root;
    public final AppBarLayout appBarLayout;
    public final ImageView ivSearch;
    public final ImageView ivUserInfo;
    public final DotIndicator indicator;
    public final ProfileLayout llContainInfo;
    public final ImageView leftAvatar;
    public final ImageView ivLeftAvatar;
    public final ImageView ivLeftAvatarBefore;
    public final ImageView ivLeftAvatarRight;
    /**
     * vipAvatar is the one avatar field typed SvgaPlayerView rather than ImageView.
     */
    public final SvgaPlayerView vipAvatar;
    public final ImageView currentAvatar;
    public final Toolbar toolbar;
    public final CustomLinearLayout llAction;
    public final CustomRelativeLayout rlContent;
    public final UserBadgeView badgeView;
    public final ShimmerFrameLayout shimmerLayout;
    public final RatioImageView themeIv;
    public final ScrollableTabLayout tabLayout;
    /**
     * The fifteen TextView fields from here on are passed consecutively to the constructor, so
     * their order there must match this declaration order exactly.
     */
    public final TextView title;
    public final TextView timeGift;
    public final TextView tvFans;
    public final TextView tvFollow;
    public final TextView tvOtherClub;
    public final TextView tvFansCount;
    public final TextView tvFollowCount;
    public final TextView tvFriendCount;
    public final TextView tvGiftCount;
    public final TextView tvInfoTitle;
    public final TextView tvPostCount;
    public final TextView tvPostTitle;
    public final TextView tvSignContent;
    public final TextView tvOptionFollow;
    public final TextView tvStatus;
    /**
     * Two ViewPager2 fields passed last to the constructor, viewPager before viewpagerSecond.
     */
    public final ViewPager2 viewPager;
    public final ViewPager2 viewpagerSecond;

    /**
     * Takes all thirty-six views by position and stores each unchanged. None is checked for null,
     * so a missing view shows up only when code later uses that field.
     */
    public UserProfileBinding(CustomRelativeLayout root, AppBarLayout appBarLayout, ImageView ivSearch, ImageView ivUserInfo, DotIndicator indicator, ProfileLayout llContainInfo, ImageView leftAvatar, ImageView ivLeftAvatar, ImageView ivLeftAvatarBefore, ImageView ivLeftAvatarRight, SvgaPlayerView vipAvatar, ImageView currentAvatar, Toolbar toolbar, CustomLinearLayout llAction, CustomRelativeLayout rlContent, UserBadgeView badgeView, ShimmerFrameLayout shimmerLayout, RatioImageView themeIv, ScrollableTabLayout tabLayout, TextView title, TextView timeGift, TextView tvFans, TextView tvFollow, TextView tvOtherClub, TextView tvFansCount, TextView tvFollowCount, TextView tvFriendCount, TextView tvGiftCount, TextView tvInfoTitle, TextView tvPostCount, TextView tvPostTitle, TextView tvSignContent, TextView tvOptionFollow, TextView tvStatus, ViewPager2 viewPager, ViewPager2 viewpagerSecond) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.ivSearch = ivSearch;
        this.ivUserInfo = ivUserInfo;
        this.indicator = indicator;
        this.llContainInfo = llContainInfo;
        this.leftAvatar = leftAvatar;
        this.ivLeftAvatar = ivLeftAvatar;
        this.ivLeftAvatarBefore = ivLeftAvatarBefore;
        this.ivLeftAvatarRight = ivLeftAvatarRight;
        this.vipAvatar = vipAvatar;
        this.currentAvatar = currentAvatar;
        this.toolbar = toolbar;
        this.llAction = llAction;
        this.rlContent = rlContent;
        this.badgeView = badgeView;
        this.shimmerLayout = shimmerLayout;
        this.themeIv = themeIv;
        this.tabLayout = tabLayout;
        this.title = title;
        this.timeGift = timeGift;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvOtherClub = tvOtherClub;
        this.tvFansCount = tvFansCount;
        this.tvFollowCount = tvFollowCount;
        this.tvFriendCount = tvFriendCount;
        this.tvGiftCount = tvGiftCount;
        this.tvInfoTitle = tvInfoTitle;
        this.tvPostCount = tvPostCount;
        this.tvPostTitle = tvPostTitle;
        this.tvSignContent = tvSignContent;
        this.tvOptionFollow = tvOptionFollow;
        this.tvStatus = tvStatus;
        this.viewPager = viewPager;
        this.viewpagerSecond = viewpagerSecond;
    }
}
