/*
 * Attribute table for a FlipView styleable. The array lists attribute ids, and each FlipView_
 * constant is the position of one attribute within that array. Those positions are the indices
 * used when reading a TypedArray obtained with this array.
 */
package unnamed;

public final class FlipViewStyleable {
    /**
     * Order matters here. Each index constant below points into this array, so inserting or
     * reordering entries shifts every later index.
     */
    public static final int[] FlipView = {
            2130968631, 2130968632, 2130968634, 2130968638, 2130968790, 2130969083, 2130969205,
            2130969206, 2130969207, 2130969208, 2130969209, 2130969278, 2130969279, 2130969675, 2130969676,
            2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682};
    /**
     * The indices run from 0 to 20, one for each of the array's 21 entries.
     */
    public static final int FlipView_animateDesignLayoutOnly = 0;
    public static final int FlipView_animateRearImage = 1;
    public static final int FlipView_animationDuration = 2;
    public static final int FlipView_anticipateInAnimationTime = 3;
    public static final int FlipView_checked = 4;
    public static final int FlipView_enableInitialAnimation = 5;
    public static final int FlipView_frontBackground = 6;
    public static final int FlipView_frontBackgroundColor = 7;
    public static final int FlipView_frontImage = 8;
    public static final int FlipView_frontImagePadding = 9;
    public static final int FlipView_frontLayout = 10;
    public static final int FlipView_initialLayoutAnimation = 11;
    public static final int FlipView_initialLayoutAnimationDuration = 12;
    public static final int FlipView_rearBackground = 13;
    public static final int FlipView_rearBackgroundColor = 14;
    public static final int FlipView_rearImage = 15;
    public static final int FlipView_rearImageAnimation = 16;
    public static final int FlipView_rearImageAnimationDelay = 17;
    public static final int FlipView_rearImageAnimationDuration = 18;
    public static final int FlipView_rearImagePadding = 19;
    /**
     * The last index, 20, equals FlipView.length - 1.
     */
    public static final int FlipView_rearLayout = 20;
}
