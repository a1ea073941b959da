/*
 * Converts dp to pixels with the system-wide display density and keeps many ready-made sizes
 * computed at class load. Every conversion goes through dp(float), which rounds to the nearest
 * pixel. The several same-valued names return identical numbers, so they can be swapped for one
 * another. Helpers with a Context use that context's metrics instead. The remaining helpers read
 * screen size, status bar height and view hit-tests.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

/**
 * Sizes in pixels from dp values, for the display the app runs on.
 */
public class Dimens {
    /**
     * This field must stay above every dp(...) field. Static fields initialize in textual order,
     * so a conversion placed earlier would read a density of 0 and yield 0 pixels.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * All these sizes are fixed at class load. With density 2.75, for instance, dp(8) is 22 and
     * dp(16) is 44.
     */
    public static final int spacing = dp(8);
    public static final int spacingSmall = dp(4);
    public static final int spacingLarge = dp(16);
    public static final int horizontalMargin = dp(16);
    public static final int marginHorizontal = dp(16);
    public static final int marginSmall = dp(4);
    public static final int marginMedium = dp(8);
    public static final int marginLarge = dp(16);
    public static final int MARGIN_SMALL = dp(4);
    public static final int MARGIN_MEDIUM = dp(8);
    public static final int MARGIN_LARGE = dp(16);
    public static final int margin = dp(8);
    public static final int VERTICAL_MARGIN = dp(8);
    public static final int END_MARGIN = dp(12);
    public static final int startMargin = dp(12);
    public static final int bottomMargin = dp(12);
    public static final int marginTop = dp(8);
    public static final int strokeWidth = dp(1);
    public static final int borderWidth = dp(1);
    public static final int BORDER_WIDTH = dp(1);
    public static final int arrowStroke = dp(2);
    public static final int GLOW_WIDTH = dp(4);
    public static final int glowWidth = dp(4);
    public static final int glowSize = dp(8);
    public static final int seatSize = dp(56);
    public static final int hostSeatTop = dp(80);
    public static final int guestSeatBottom = dp(24);
    public static final int iconSize = dp(24);
    /**
     * Returns the cached field; it does not convert again.
     */
    public static int getIconSize() { return iconSize; }
    public static final int smallIconSize = dp(16);
    public static final int largeIconSize = dp(40);
    public static final int ICON_SIZE = dp(24);
    public static final int inlineIconSize = dp(14);
    public static final int IMAGE_SIZE = dp(48);
    public static final int iconWidth = dp(24);
    public static final int iconHeight = dp(24);
    public static final int emojiSize = dp(24);
    public static final int avatarSize = dp(40);
    public static final int avatarSizeLarge = dp(56);
    public static final int avatarMargin = dp(8);
    public static final int avatarMarginLarge = dp(12);
    public static final int avatarWidth = dp(40);
    public static final int avatarHeight = dp(40);
    public static final int badgeSize = dp(16);
    public static final int badgeMinWidth = dp(16);
    public static final int badgeOffset = dp(2);
    public static final int badgeTopMargin = dp(2);
    public static final int badgePaddingH = dp(4);
    public static final int dotSize = dp(6);
    public static final int dotMargin = dp(4);
    public static final int indicatorHeight = dp(3);
    public static final int indicatorSize = dp(6);
    public static final int indicatorPadding = dp(4);
    public static final int indicatorInset = dp(2);
    public static final int scoreTextSize = dp(14);
    public static final int labelTextSize = dp(12);
    public static final int size = dp(24);
    public static final int paddingStart = dp(12);
    public static final int paddingEnd = dp(12);
    public static final int paddingTop = dp(8);
    public static final int paddingBottom = dp(8);
    public static final int paddingSmall = dp(4);
    public static final int paddingTopOffset = dp(4);
    public static final int topPadding = dp(8);
    public static final int bottomPadding = dp(8);
    public static final int largePadding = dp(16);
    public static final int listPadding = dp(12);
    public static final int edgeSpacing = dp(12);
    public static final int slideDistance = dp(40);
    public static final int triangleWidth = dp(10);
    public static final int triangleHeight = dp(6);
    public static final int tipPaddingStart = dp(8);
    public static final int tipPaddingEnd = dp(8);
    public static final int textPaddingStart = dp(8);
    public static final int tagWidth = dp(40);
    public static final int tagHeight = dp(16);
    public static final int tagPaddingVertical = dp(2);
    public static final int tagPaddingTop = dp(2);
    public static final int tagPaddingBottom = dp(2);
    public static final int tagPaddingStart = dp(6);
    public static final int tagPaddingEnd = dp(6);
    public static final int tagPaddingHorizontal = dp(6);
    public static final int tabSpacing = dp(16);
    public static final int spanWidth = dp(16);
    public static final int spanHeight = dp(16);
    public static final int progressHeight = dp(4);
    public static final int ninePatchWidth = dp(120);
    public static final int ninePatchHeight = dp(40);
    public static final int ninePatchPaddingX = dp(12);
    public static final int ninePatchPaddingY = dp(6);
    public static final int marker = dp(4);
    public static final int labelTopMargin = dp(4);
    public static final int labelStartMargin = dp(4);
    public static final int labelSpacing = dp(4);
    public static final int itemHeight = dp(48);
    public static final int headerHeight = dp(48);
    public static final int emptyTextWidth = dp(200);
    public static final int emptyTextHeight = dp(40);
    public static final int drawablePadding = dp(4);
    public static final int dividerSize = dp(1);
    public static final int displayHeight = dp(300);
    public static final int cachedSize = dp(48);
    public static final int bottomSpacing = dp(12);
    public static final int bottomNavHeight = dp(56);
    public static final int baseOffset = dp(2);
    public static final int base = dp(1);
    public static final int arrowSize = dp(8);
    public static final int TOP_OFFSET = dp(8);
    public static final int FADING_EDGE_LENGTH = dp(24);
    /**
     * These radii are stored as floats but hold rounded ints: 8dp at density 2.75 gives 22.0, not
     * 22.0 plus a fraction.
     */
    public static final float cornerRadius = dp(8);
    public static final float buttonCornerRadius = dp(20);
    public static final float panelCornerRadius = dp(16);
    public static final float itemCornerRadius = dp(8);
    public static final float tipCornerRadius = dp(4);
    public static final float timeCornerRadius = dp(4);
    public static final float actionCornerRadius = dp(14);
    public static final float CORNER_RADIUS = dp(8);
    public static final int RADIUS = dp(6);

    /**
     * Rounds half up, so 1dp at density 2.75 (2.75 px) becomes 3 and 24dp (66.0) becomes 66.
     */
    public static int dp(float dp) {
        return Math.round(dp * density);
    }

    /**
     * Widens to float so both overloads round the same way.
     */
    public static int dp(int dp) {
        return dp((float) dp);
    }

    public static int dpToPx(float dp) {
        return dp(dp);
    }

    public static int dp2px(float dp) {
        return dp(dp);
    }

    public static int toPx(float dp) {
        return dp(dp);
    }

    /**
     * Same conversion as dp(float); the result is in pixels.
     */
    public static int toDp(float dp) {
        return dp(dp);
    }

    /**
     * Unrounded form, for drawing code that needs fractional pixels.
     */
    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    /**
     * Uses the given context's display metrics rather than the system density cached in the
     * density field, so it can follow a context whose resources report a different density.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpWithContext(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Both getScreenWidth and getScreenHeight read the system metrics on every call, unlike
     * DimenUtils.screenWidth.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getHeightPx() { return getScreenHeight(); }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    /**
     * Truncates toward zero: 1080 times 0.3 gives 324, and a fraction such as 0.33 of 1080 (356.4)
     * gives 356.
     */
    public static int screenFraction(float fraction) {
        return (int) (getScreenWidth() * fraction);
    }

    /**
     * Looks up the platform dimen resource status_bar_height. getIdentifier returns 0 when no such
     * resource exists, and the method then returns 0 instead of throwing.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The rect is in the root view's coordinate space, so x and y must use those coordinates too.
     * Rect.contains counts the left and top edges as inside but not the right and bottom ones.
     */
    public static boolean isInside(View view, int x, int y) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains(x, y);
    }
}
