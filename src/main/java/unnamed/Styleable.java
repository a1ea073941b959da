package unnamed;

/**
 * Each index constant is a position in the array with the same prefix. Reordering an array breaks
 * those indexes.
 */
public final class Styleable {
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] LoadingImageView = new int[]{2130968825, 2130969263, 2130969264};
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] SignInButton = new int[]{2130968752, 2130968903, 2130969700};
}
