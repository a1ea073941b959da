package unnamed;

import app.common.ReadTracker;

/**
 * Shared color constants stored as packed color longs built from ARGB ints.
 */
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
        DEFAULT_INDEX = 0;
        colorSecondary = ColorLongFactory.fromArgb(4282768842L);
        // These results are not stored; each call only builds a value that is then dropped.
        ColorLongFactory.fromArgb(4282949375L);
        ColorLongFactory.fromArgb(4281084726L);
        ColorLongFactory.fromArgb(4284242791L);
        ColorLongFactory.fromArgb(4287400341L);
        ColorLongFactory.fromArgb(4290558919L);
        colorHint = ColorLongFactory.fromArgb(4291940572L);
        colorAccent = ColorLongFactory.fromArgb(4293585650L);
        colorBlack = ColorLongFactory.fromArgb(4294922581L);
        ColorLongFactory.fromArgb(4294934562L);
        colorWhite = ColorLongFactory.fromArgb(4294967295L);
        colorBackground = ColorLongFactory.fromArgb(4281545523L);
        colorSurface = ColorLongFactory.fromArgb(4288256409L);
        // Same ARGB value as colorError below.
        ColorLongFactory.fromArgb(4284900966L);
        colorDivider = ColorLongFactory.fromArgb(4292857087L);
        ColorLongFactory.fromArgb(4294570751L);
        colorOutline = ColorLongFactory.fromArgb(4294957849L);
        colorPrimary = ColorLongFactory.fromArgb(4291611852L);
        colorError = ColorLongFactory.fromArgb(4284900966L);
        // Both variants keep the white color and scale only alpha: 0.8 and 0.4.
        colorWhiteDisabled = ColorAdjust.withAlpha(colorWhite, 0.8f);
        colorWhiteMuted = ColorAdjust.withAlpha(colorWhite, 0.4f);
    }

    public static final long getColorWhite() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return colorWhite;
    }
}
