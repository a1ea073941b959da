/*
 * Groups styleable attribute arrays with the index constants that pick an entry from a TypedArray
 * obtained with those arrays. Two arrays are written out here with their own index constants; the
 * rest are taken from the app's R.styleable class.
 */
package unnamed;

public final class Styleable {
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    /**
     * Each LoadingImageView_ constant is a position in this array, so
     * LoadingImageView_imageAspectRatio (1) selects the second entry; array order and constants
     * must stay in step.
     */
    public static final int[] LoadingImageView = new int[]{2130968825, 2130969263, 2130969264};
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    /**
     * The SignInButton_ constants index this array the same way, from 0 to 2.
     */
    public static final int[] SignInButton = new int[]{2130968752, 2130968903, 2130969700};
    /**
     * These refer to the R class arrays, so their contents follow that class.
     */
    public static final int[] DecryptionView = com.ysl.talk.R.styleable.DecryptionView;
    public static final int[] DecryptionCheckBox = com.ysl.talk.R.styleable.DecryptionCheckBox;
    public static final int[] DecryptionRadioButton = com.ysl.talk.R.styleable.DecryptionRadioButton;
    public static final int[] DecryptionSeekBar = com.ysl.talk.R.styleable.DecryptionSeekBar;
    public static final int[] hel_RoundBgLayout = com.ysl.talk.R.styleable.hel_RoundBgLayout;
    public static final int[] hel_anim_view = com.ysl.talk.R.styleable.hel_anim_view;
    public static final int[] RatioLayout = com.ysl.talk.R.styleable.RatioLayout;
}
