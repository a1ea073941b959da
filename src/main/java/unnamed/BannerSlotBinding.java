/*
 * Holds the four child views of a banner queue slot, found once by id in bind; callers read the
 * public final fields instead of searching the tree again, and getRoot returns the slot's outer
 * layout.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

import app.badge.AvatarImageView;
import app.widget.RingProgressView;

/**
 * Views of one BannerQueueView slot (R.layout.banner_queue_slot): the avatar, its icon-type badge, the title and
 * the countdown ring.
 */
public final class BannerSlotBinding {
    private final RelativeLayout rootView;

    public final AvatarImageView avatarView;
    public final AvatarImageView badgeView;
    public final TextView titleView;
    public final RingProgressView progressView;

    /**
     * Private, so a binding only comes from bind, after all four views are checked.
     */
    private BannerSlotBinding(RelativeLayout rootView, AvatarImageView avatarView, AvatarImageView badgeView,
                              TextView titleView, RingProgressView progressView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.progressView = progressView;
    }

    public static BannerSlotBinding bind(View view) {
        AvatarImageView avatarView = ViewBindings.findChildViewById(view, R.id.banner_queue_avatar);
        AvatarImageView badgeView = ViewBindings.findChildViewById(view, R.id.banner_queue_badge);
        TextView titleView = ViewBindings.findChildViewById(view, R.id.banner_queue_title);
        RingProgressView progressView = ViewBindings.findChildViewById(view, R.id.banner_queue_progress);
        // Each of the four views is required: a layout missing any of them fails here at once,
        // with the layout's resource name in the message, rather than later at first use.
        if (avatarView == null || badgeView == null || titleView == null || progressView == null) {
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.banner_queue_slot));
        }
        // The cast needs the given view to be a RelativeLayout, the slot's root; any other view
        // throws ClassCastException.
        return new BannerSlotBinding((RelativeLayout) view, avatarView, badgeView, titleView, progressView);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
