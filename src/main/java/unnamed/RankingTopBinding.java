package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.widgets.CustomConstraintLayout;
import app.ui2.AvatarView;
import app.widget3.UserBadgeView;

/**
 * Views of the ranking screen's header (R.id.qg).
 */
public final class RankingTopBinding {
    public final CustomConstraintLayout root;
    public final AvatarView firstAvatar;
    public final AvatarView secondAvatar;
    public final CustomConstraintLayout content;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final UserBadgeView badgeView;
    public final TextView titleView;
    public final View dividerView;

    public RankingTopBinding(CustomConstraintLayout root, AvatarView firstAvatar, AvatarView secondAvatar, CustomConstraintLayout content,
                             ImageView firstImage, ImageView secondImage, UserBadgeView badgeView, TextView titleView, View dividerView) {
        this.root = root;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.content = content;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.dividerView = dividerView;
    }
}
