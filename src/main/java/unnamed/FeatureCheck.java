/*
 * isEligible returns false only when the style's platform paragraph style yields an
 * EmojiSupportMatch whose value is 1. A missing platform style or paragraph style counts as
 * eligible.
 */
package unnamed;

import androidx.compose.ui.text.ParagraphStyle;

public final class FeatureCheck {
    public static final boolean isEligible(TextStyle style) {
        PlatformTextStyle platformStyle = style.platformStyle;
        EmojiSupportMatch emojiSupportMatch = null;
        ParagraphStyle paragraphStyle = platformStyle == null ? null : platformStyle.paragraphStyle;
        if (paragraphStyle != null) {
            emojiSupportMatch = new EmojiSupportMatch(paragraphStyle.value);
        }
        return !(emojiSupportMatch != null && emojiSupportMatch.value == 1);
    }
}
