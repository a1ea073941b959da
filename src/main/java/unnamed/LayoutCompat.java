/*
 * Static pass-throughs to platform text layout, accessibility, back navigation and SDK extension
 * calls, each forwarding to one framework API.
 */
package unnamed;

import android.os.ext.SdkExtensions;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedDispatcher;
import androidx.compose.ui.Alignment;

public final class LayoutCompat {

    public static BoringLayout.Metrics isBoringText(CharSequence charSequence,
                                                    TextPaint textPaint,
                                                    TextDirectionHeuristic textDirectionHeuristic
    ) {
        // true turns on fallback line spacing, and the null argument lets the platform allocate
        // new metrics. The result is null when the text needs a full layout instead of a boring
        // one.
        BoringLayout.Metrics res = BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
        return res;
    }

    public static BoringLayout createBoringLayout(
            CharSequence charSequence, TextPaint textPaint, int n, Layout.Alignment alignment, float spacingMultiplier, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        // Builds a single-line layout from metrics returned by isBoringText, passing the fallback
        // line spacing flag through.
        return new BoringLayout(charSequence, textPaint, n, alignment, spacingMultiplier, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static AccessibilityNodeInfo.CollectionItemInfo.Builder newCollectionItemBuilder() {
        return new AccessibilityNodeInfo.CollectionItemInfo.Builder();
    }

    public static void noOp() {
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackCallback callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback receives back
        // events ahead of callbacks registered at default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static int getExtensionVersion() {
        // Returns the SDK extension level for API 30, Android R.
        return SdkExtensions.getExtensionVersion(30);
    }

}
