/*
 * Holds every view of the me page so the fragment can reach them as typed fields instead of
 * looking each one up. The constructor receives the views already found and only stores them; it
 * neither inflates nor searches the layout. All fields are final, so one binding stays tied to one
 * inflated layout for its whole life. The scroll view at the root is kept private and reached only
 * through getRoot, while the rest are public for direct use.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.widgets.CustomRelativeLayout;
import app.widget3.UserBadgeView;
import app.widget4.ProfileLayout;

/**
 * Views of the mine screen (R.layout.g2), bound by MineFragment.onCreateView.
 */
public final class MineFragmentBinding {
    /**
     * The scroll view that contains all the other views; it has no public field of its own.
     */
    private final NestedScrollView rootView;

    public final ProfileLayout profile;
    public final ImageView avatarIcon;
    public final ImageView hiddenIcon;
    public final UserBadgeView badgeView;
    /**
     * A ShimmerFrameLayout from the Facebook shimmer library rather than a plain layout, so this
     * entry can run the shimmer animation over its children.
     */
    public final ShimmerFrameLayout menuEntry;
    public final TextView nameText;
    public final TextView bioText;
    public final TextView infoText;
    public final TextView statusText;
    public final TextView shareEntry;
    /** The sign line (ChatInfoLoadCallback's name for it): the same view as shareEntry, whose tap edits the sign. */
    public final TextView hobbyText;
    public final TextView textL;
    public final TextView nicknameText;
    public final TextView idText;
    public final TextView followCountText;
    public final TextView fansCountText;
    public final TextView giftCountText;
    public final TextView viewCountText;
    public final CustomRelativeLayout chipEntry;
    public final ImageView iconView;
    public final TextView labelText;
    public final SettingItemBinding itemV;
    public final CustomRelativeLayout itemW;
    public final SettingItemBinding itemX;
    public final SettingItemBinding itemY;
    public final CustomRelativeLayout itemZ;
    public final SettingItemBinding itemA;
    public final CustomRelativeLayout itemB;
    public final SettingItemBinding itemC;
    public final SettingItemBinding itemD;
    public final SettingItemBinding itemE;
    public final SettingItemBinding itemF;
    public final SettingItemBinding itemG;
    public final SettingItemBinding itemH;
    public final CustomRelativeLayout itemI;
    public final SettingItemBinding itemJ;

    /**
     * The parameters follow the field order, but there is none for hobbyText. A caller passing
     * views must keep this order, since many neighbouring parameters share a type and a swap would
     * still compile.
     */
    public MineFragmentBinding(NestedScrollView rootView, ProfileLayout profile, ImageView avatarIcon, ImageView hiddenIcon,
                               UserBadgeView badgeView, ShimmerFrameLayout menuEntry, TextView nameText, TextView bioText,
                               TextView infoText, TextView statusText, TextView shareEntry, TextView textL,
                               TextView nicknameText, TextView idText, TextView followCountText, TextView fansCountText,
                               TextView giftCountText, TextView viewCountText, CustomRelativeLayout chipEntry,
                               ImageView iconView, TextView labelText, SettingItemBinding itemV, CustomRelativeLayout itemW,
                               SettingItemBinding itemX, SettingItemBinding itemY, CustomRelativeLayout itemZ,
                               SettingItemBinding itemA, CustomRelativeLayout itemB, SettingItemBinding itemC,
                               SettingItemBinding itemD, SettingItemBinding itemE, SettingItemBinding itemF,
                               SettingItemBinding itemG, SettingItemBinding itemH, CustomRelativeLayout itemI,
                               SettingItemBinding itemJ) {
        this.rootView = rootView;
        this.profile = profile;
        this.avatarIcon = avatarIcon;
        this.hiddenIcon = hiddenIcon;
        this.badgeView = badgeView;
        this.menuEntry = menuEntry;
        this.nameText = nameText;
        this.bioText = bioText;
        this.infoText = infoText;
        this.statusText = statusText;
        this.shareEntry = shareEntry;
        // Both fields are final and point at one object, so the two can never come to refer to
        // different views.
        this.hobbyText = shareEntry;
        this.textL = textL;
        this.nicknameText = nicknameText;
        this.idText = idText;
        this.followCountText = followCountText;
        this.fansCountText = fansCountText;
        this.giftCountText = giftCountText;
        this.viewCountText = viewCountText;
        this.chipEntry = chipEntry;
        this.iconView = iconView;
        this.labelText = labelText;
        // The item fields mix SettingItemBinding values with plain CustomRelativeLayout views, so
        // for the SettingItemBinding ones the row's views are reached through that object rather
        // than directly.
        this.itemV = itemV;
        this.itemW = itemW;
        this.itemX = itemX;
        this.itemY = itemY;
        this.itemZ = itemZ;
        this.itemA = itemA;
        this.itemB = itemB;
        this.itemC = itemC;
        this.itemD = itemD;
        this.itemE = itemE;
        this.itemF = itemF;
        this.itemG = itemG;
        this.itemH = itemH;
        this.itemI = itemI;
        this.itemJ = itemJ;
    }

    /**
     * Not an override: unlike the ViewBinding classes, this binding implements no interface, so
     * the root can only be reached through this method.
     */
    public NestedScrollView getRoot() {
        return rootView;
    }
}
