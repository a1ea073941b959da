/*
 * Holds one shared PlatformTextStyle built from null and a PlatformParagraphStyle of 0.
 */
package unnamed;

import androidx.compose.ui.text.PlatformParagraphStyle;

public final class Defaults2 {
    public static final PlatformTextStyle DEFAULT;

    static {
        DEFAULT = new PlatformTextStyle(null, new PlatformParagraphStyle(0));
    }
}
