/*
 * Adds a few more precomputed dp sizes, plus two size helpers, on top of Dimens. Dimens is
 * initialized before this class, so the density it uses is already set when these fields are
 * computed.
 */
package unnamed;

public class DimenUtils extends Dimens {
    /**
     * Read once when the class loads, so it keeps the width from that moment; getLargeSize reads
     * the metrics again on each call.
     */
    public static final int screenWidth = getScreenWidth();
    public static final int STROKE_WIDTH = dp(1);
    public static final int ICON_WIDTH = dp(24);
    public static final int ICON_HEIGHT = dp(24);
    public static final int textPadding = dp(6);
    public static final int paddingMedium = dp(8);
    public static final int smallSize = dp(16);
    public static final int mediumSize = dp(24);
    public static final int sizeMedium = dp(24);
    public static final int sizeLarge = dp(40);
    public static final int gap = dp(8);
    public static final int edgeLength = dp(24);
    public static final int badgeWidth = dp(16);
    public static final int indicatorWidth = dp(16);
    public static final int tabIndicatorWidth = dp(16);
    public static final int tabIndicatorHeight = dp(3);
    /**
     * dp returns a whole number of pixels, so these float radii never have a fraction.
     */
    public static final float radiusButton = dp(20);
    public static final float radiusContent = dp(16);
    public static final float radiusTag = dp(4);
    public static final float defaultRadius = dp(6);

    /** The top inset a full-screen window leaves free: the status bar's height. */
    public static int getTopInset(android.content.Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Returns the longer screen side whatever the orientation, e.g. 1080 by 2400 gives 2400.
     */
    public static int getLargeSize() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }
}
