/*
 * Creates a single-line BoringLayout after checking that width n and n2 are both non-negative. It
 * uses the platform creator on Tiramisu and later and a helper on older versions. Both paths pass
 * a line spacing multiplier of 1.0 and an extra spacing of 0.0.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Alignment;

public final class TextLayoutFactory2 {
    public static BoringLayout createLayout(final CharSequence charSequence, final ComposeTextPaint composeTextPaint, final int n, final BoringLayout.Metrics metrics, final Layout.Alignment alignment, final boolean b, final boolean b2, final TextUtils.TruncateAt truncateAt, final int n2) {
        boolean b3 = true;
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(composeTextPaint, "paint");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        boolean b4;
        if (n >= 0) {
            b4 = true;
        }
        else {
            b4 = false;
        }
        if (!b4) {
            // A negative n throws IllegalArgumentException with "Failed requirement."; a negative
            // n2 fails the same way below.
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (n2 < 0) {
            b3 = false;
        }
        if (!b3) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (AndroidVersions.isAtLeastTiramisu()) {
            // b2 is passed only on this path, because the older helper takes no such argument.
            return BoringLayoutCreator.create(charSequence, composeTextPaint, n, alignment, 1.0f, 0.0f, metrics, b, b2, truncateAt, n2);
        }
        return BoringLayoutUtils.createBoringLayout(charSequence, composeTextPaint, n, alignment, 1.0f, 0.0f, metrics, b, truncateAt, n2);
    }
}
