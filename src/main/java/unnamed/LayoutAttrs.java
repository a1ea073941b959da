/*
 * Holds integer attribute identifiers for layout, coordinator and font styling.
 */
package unnamed;

/**
 * All fields are static final ints set from literals, which makes them compile-time constants.
 * Java inlines such values into every class that reads them, so a changed value takes effect in a
 * reader only after that reader is recompiled. The values are used as given and must match the
 * attribute identifiers they are looked up against.
 */
public final class LayoutAttrs {
    public static final int alpha = 2130968626;
    public static final int coordinatorLayoutStyle = 2130968959;
    public static final int font = 2130969183;
    public static final int fontProviderAuthority = 2130969185;
    public static final int fontProviderCerts = 2130969186;
    public static final int fontProviderFetchStrategy = 2130969187;
    public static final int fontProviderFetchTimeout = 2130969188;
    public static final int fontProviderPackage = 2130969189;
    public static final int fontProviderQuery = 2130969190;
    public static final int fontStyle = 2130969192;
    public static final int fontVariationSettings = 2130969193;
    public static final int fontWeight = 2130969194;
    public static final int keylines = 2130969326;
    public static final int layout_anchor = 2130969339;
    public static final int layout_anchorGravity = 2130969340;
    public static final int layout_behavior = 2130969341;
    public static final int layout_dodgeInsetEdges = 2130969390;
    public static final int layout_insetEdge = 2130969404;
    public static final int layout_keyline = 2130969405;
    public static final int statusBarBackground = 2130969815;
    public static final int ttcIndex = 2130970066;
}
