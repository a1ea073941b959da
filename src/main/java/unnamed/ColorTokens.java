/*
 * Constant font settings for two variants: both share the default family and differ only in
 * weight, normal against bold.
 */
package unnamed;

public final class ColorTokens {
    public static final FontFamilyName lightPalette = FontDefaults.Default;
    public static final FontFamilyName darkPalette = ColorTokens.lightPalette;
    public static final FontWeight lightShape = FontWeight.NORMAL;
    public static final FontWeight darkShape = FontWeight.BOLD;
}
