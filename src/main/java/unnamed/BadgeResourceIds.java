/*
 * Holds one public static final int; as a compile-time constant it is inlined wherever it is used.
 */
package unnamed;

public final class BadgeResourceIds {
    public static final int mtrl_badge_content_description = 2131689472;
}
