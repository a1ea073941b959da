/*
 * Holds the view references of the couple-ranking screen so the fragment can reach them without
 * repeated lookups. The podium repeats one set of views for each place: an SVGA avatar with its
 * ring image, a Group, two shimmer layouts, a ring badge, a hot-value IconTextView and two name
 * fields, with the first place's set listed first. The constructor only stores what it is given,
 * so every reference comes from whoever built the binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import app.anim.RatioImageView;
import app.ui.widgets.CustomFrameLayout;
import app.widget3.IconTextView;
import app.widget3.SvgaPlayerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of layout R.layout.qa (couple ranking: podium of three pairs, own-pair header, list), found by CpRankFragment.
 */
public final class CpRankBinding {
    public final CustomFrameLayout root;
    public final CustomFrameLayout topContainer;
    public final SvgaPlayerView ivFirst;
    public final ImageView ivFirstRing;
    public final SvgaPlayerView ivSecond;
    public final ImageView ivSecondRing;
    public final SvgaPlayerView ivThird;
    public final ImageView ivThirdRing;
    /**
     * The own-pair header is a nested binding, so its views are reached through header rather than
     * held here.
     */
    public final RankHeaderBinding header;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, so one
     * call can show or hide a whole podium place.
     */
    public final Group groupFirst;
    public final Group groupSecond;
    public final Group groupThird;
    /**
     * Each place has two shimmer layouts, numbered 1 and 2 like the name fields.
     */
    public final ShimmerFrameLayout shimmerFirst1;
    public final ShimmerFrameLayout shimmerFirst2;
    public final ShimmerFrameLayout shimmerSecond1;
    public final ShimmerFrameLayout shimmerSecond2;
    public final ShimmerFrameLayout shimmerThird1;
    public final ShimmerFrameLayout shimmerThird2;
    public final RatioImageView ringBadgeFirst;
    public final RatioImageView ringBadgeSecond;
    public final RatioImageView ringBadgeThird;
    /**
     * Only the first and second places have an action text; there is none for the third.
     */
    public final TextView tvActionFirst;
    public final IconTextView tvFirstHot;
    public final TextView tvActionSecond;
    /**
     * tvEmpty is a single text for the whole screen, not tied to a podium place.
     */
    public final TextView tvEmpty;
    /**
     * Each place carries two name fields, 1 and 2, matching the pair it shows.
     */
    public final TextView tvFirstName1;
    public final TextView tvFirstName2;
    public final IconTextView tvSecondHot;
    public final TextView tvSecondName1;
    public final TextView tvSecondName2;
    public final IconTextView tvThirdHot;
    public final TextView tvThirdName1;
    public final TextView tvThirdName2;
    public final View headerTopSpace;

    /**
     * Arguments arrive in the same order as the fields are declared. Many parameters of the same
     * type sit in a row, so swapping two, such as tvFirstName1 and tvFirstName2, still compiles
     * and silently mixes the views.
     */
    public CpRankBinding(CustomFrameLayout root, CustomFrameLayout topContainer, SvgaPlayerView ivFirst, ImageView ivFirstRing, SvgaPlayerView ivSecond, ImageView ivSecondRing, SvgaPlayerView ivThird, ImageView ivThirdRing, RankHeaderBinding header, Group groupFirst, Group groupSecond, Group groupThird, ShimmerFrameLayout shimmerFirst1, ShimmerFrameLayout shimmerFirst2, ShimmerFrameLayout shimmerSecond1, ShimmerFrameLayout shimmerSecond2, ShimmerFrameLayout shimmerThird1, ShimmerFrameLayout shimmerThird2, RatioImageView ringBadgeFirst, RatioImageView ringBadgeSecond, RatioImageView ringBadgeThird, TextView tvActionFirst, IconTextView tvFirstHot, TextView tvActionSecond, TextView tvEmpty, TextView tvFirstName1, TextView tvFirstName2, IconTextView tvSecondHot, TextView tvSecondName1, TextView tvSecondName2, IconTextView tvThirdHot, TextView tvThirdName1, TextView tvThirdName2, View headerTopSpace) {
        this.root = root;
        this.topContainer = topContainer;
        this.ivFirst = ivFirst;
        this.ivFirstRing = ivFirstRing;
        this.ivSecond = ivSecond;
        this.ivSecondRing = ivSecondRing;
        this.ivThird = ivThird;
        this.ivThirdRing = ivThirdRing;
        this.header = header;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.shimmerFirst1 = shimmerFirst1;
        this.shimmerFirst2 = shimmerFirst2;
        this.shimmerSecond1 = shimmerSecond1;
        this.shimmerSecond2 = shimmerSecond2;
        this.shimmerThird1 = shimmerThird1;
        this.shimmerThird2 = shimmerThird2;
        this.ringBadgeFirst = ringBadgeFirst;
        this.ringBadgeSecond = ringBadgeSecond;
        this.ringBadgeThird = ringBadgeThird;
        this.tvActionFirst = tvActionFirst;
        this.tvFirstHot = tvFirstHot;
        this.tvActionSecond = tvActionSecond;
        this.tvEmpty = tvEmpty;
        this.tvFirstName1 = tvFirstName1;
        this.tvFirstName2 = tvFirstName2;
        this.tvSecondHot = tvSecondHot;
        this.tvSecondName1 = tvSecondName1;
        this.tvSecondName2 = tvSecondName2;
        this.tvThirdHot = tvThirdHot;
        this.tvThirdName1 = tvThirdName1;
        this.tvThirdName2 = tvThirdName2;
        this.headerTopSpace = headerTopSpace;
    }
}
