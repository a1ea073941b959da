/*
 * Holds direct references to eleven header views passed to the constructor. It does no lookup or
 * binding itself, so callers fill and read these fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import app.anim.RatioImageView;
import app.ui.widgets.CustomRelativeLayout;
import app.widget3.IconTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the couple-rank header (the current user's own pair), found under its root by CpRankFragment.
 */
public final class RankHeaderBinding {
    public final CustomRelativeLayout root;
    /**
     * The first and second fields pair up by side of the couple: avatar, shimmer wrapper and name
     * each come in a first and a second version.
     */
    public final CircleImageView ivFirstAvatar;
    public final CircleImageView ivSecondAvatar;
    public final ImageView ivRing;
    public final RatioImageView ringBadge;
    public final ShimmerFrameLayout shimmerFirst;
    public final ShimmerFrameLayout shimmerSecond;
    /**
     * Only the first name is an IconTextView; the second name is a plain TextView.
     */
    public final IconTextView tvFirstName;
    public final TextView tvRank;
    public final TextView tvScore;
    public final TextView tvSecondName;

    /**
     * Stores each argument as given, with no null checks. Several parameters share a type, so
     * swapping two CircleImageViews or two TextViews compiles but puts a view in the wrong field.
     */
    public RankHeaderBinding(CustomRelativeLayout root, CircleImageView ivFirstAvatar, CircleImageView ivSecondAvatar, ImageView ivRing, RatioImageView ringBadge, ShimmerFrameLayout shimmerFirst, ShimmerFrameLayout shimmerSecond, IconTextView tvFirstName, TextView tvRank, TextView tvScore, TextView tvSecondName) {
        this.root = root;
        this.ivFirstAvatar = ivFirstAvatar;
        this.ivSecondAvatar = ivSecondAvatar;
        this.ivRing = ivRing;
        this.ringBadge = ringBadge;
        this.shimmerFirst = shimmerFirst;
        this.shimmerSecond = shimmerSecond;
        this.tvFirstName = tvFirstName;
        this.tvRank = tvRank;
        this.tvScore = tvScore;
        this.tvSecondName = tvSecondName;
    }
}
