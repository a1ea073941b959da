/*
 * Holds Compose colour values built once in the static initializer, exposed as public constants
 * plus a getter for white. Several Color calls build values that are not stored in any field. The
 * last two constants are derived from white through ColorAdjust.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.compose.ui.graphics.ColorKt;

public final class ColorPalette {
    public static final int DEFAULT_INDEX;
    public static final long colorSecondary;
    public static final long colorHint;
    public static final long colorAccent;
    public static final long colorBlack;
    public static final long colorWhite;
    public static final long colorBackground;
    public static final long colorSurface;
    public static final long colorDivider;
    public static final long colorOutline;
    public static final long colorPrimary;
    public static final long colorError;
    public static final long colorWhiteDisabled;
    public static final long colorWhiteMuted;

    static {
        // Compose Color(long) takes ARGB packed into a 32-bit unsigned number, which is why these
        // literals are longs.
        DEFAULT_INDEX = 0;
        colorSecondary = ColorKt.Color(4282768842L);
        ColorKt.Color(4282949375L);
        ColorKt.Color(4281084726L);
        ColorKt.Color(4284242791L);
        ColorKt.Color(4287400341L);
        ColorKt.Color(4290558919L);
        colorHint = ColorKt.Color(4291940572L);
        colorAccent = ColorKt.Color(4293585650L);
        colorBlack = ColorKt.Color(4294922581L);
        ColorKt.Color(4294934562L);
        colorWhite = ColorKt.Color(4294967295L);
        colorBackground = ColorKt.Color(4281545523L);
        colorSurface = ColorKt.Color(4288256409L);
        ColorKt.Color(4284900966L);
        colorDivider = ColorKt.Color(4292857087L);
        ColorKt.Color(4294570751L);
        colorOutline = ColorKt.Color(4294957849L);
        colorPrimary = ColorKt.Color(4291611852L);
        colorError = ColorKt.Color(4284900966L);
        // Both read colorWhite, so its assignment above must stay before these lines; ColorAdjust
        // is given alpha factors 0.8 and 0.4.
        colorWhiteDisabled = ColorAdjust.withAlpha(colorWhite, 0.8f);
        colorWhiteMuted = ColorAdjust.withAlpha(colorWhite, 0.4f);
    }

    /**
     * Returns the same value as the public colorWhite field.
     */
    public static final long getColorWhite() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return colorWhite;
    }
}
