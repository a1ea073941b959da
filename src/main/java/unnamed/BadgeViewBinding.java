/*
 * Keeps direct references to a badge row's views, so callers reach each one without a lookup. The
 * active, charm and wealth sections each have four matching fields by name: a cl container, an iv
 * icon, a tv text and a v…Bg background. The flag, VIP and wear icons stand apart.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.widgets.CustomConstraintLayout;

/**
 * View binding for UserBadgeView's badge row (layout oz): the level containers, their icons, texts and
 * backgrounds, the country flag, the VIP icon and three wear icons.
 */
public final class BadgeViewBinding {

    /**
     * The section name runs through the matching fields below, so ivCharm, tvCharm and vCharmBg go
     * with clCharm.
     */
    public final CustomConstraintLayout clActive;

    public final CustomConstraintLayout clCharm;

    public final CustomConstraintLayout clWealth;

    public final ImageView ivActive;

    public final ImageView ivCharm;

    public final ImageView ivCountry;

    public final ImageView ivVip;

    public final ImageView ivWealth;

    public final ImageView ivWear1;

    public final ImageView ivWear2;

    public final ImageView ivWear3;

    public final TextView tvActive;

    public final TextView tvCharm;

    public final TextView tvWealth;

    public final View vActiveBg;

    public final View vCharmBg;

    public final View vWealthBg;

    /**
     * Arguments are matched by position only. Many share a type, so swapping two ImageViews or two
     * Views still compiles but wires the wrong view into a field. The caller's argument order must
     * follow this list exactly.
     */
    public BadgeViewBinding(HorizontalScrollView root, CustomConstraintLayout clActive, CustomConstraintLayout clCharm,
            CustomConstraintLayout clWealth, ImageView ivActive, ImageView ivCharm, ImageView ivCountry, ImageView ivVip,
            ImageView ivWealth, ImageView ivWear1, ImageView ivWear2, ImageView ivWear3, TextView tvActive,
            TextView tvCharm, TextView tvWealth, View layer1, View layer2, View vActiveBg, View layer3, View layer4,
            View layer5, View vCharmBg, View layer6, View vWealthBg, View layer7, View layer8, View layer9) {
        this.clActive = clActive;
        this.clCharm = clCharm;
        this.clWealth = clWealth;
        this.ivActive = ivActive;
        this.ivCharm = ivCharm;
        this.ivCountry = ivCountry;
        this.ivVip = ivVip;
        this.ivWealth = ivWealth;
        this.ivWear1 = ivWear1;
        this.ivWear2 = ivWear2;
        this.ivWear3 = ivWear3;
        this.tvActive = tvActive;
        this.tvCharm = tvCharm;
        this.tvWealth = tvWealth;
        this.vActiveBg = vActiveBg;
        this.vCharmBg = vCharmBg;
        this.vWealthBg = vWealthBg;
    }
}
