/*
 * Helpers for single-line BoringLayout text: one measures text into BoringLayout.Metrics, and the
 * other builds the layout from those metrics. Both reject a null required argument before
 * delegating.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import androidx.compose.ui.Alignment;
import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutKt {
    public static final BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(textPaint, "paint");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Intrinsics.checkNotNullParameter(metrics, "metrics");
        // The creator takes useFallbackLineSpacing after ellipsizedWidth, not in this method's
        // order, so a change to either signature must keep the arguments matched by position.
        ConstantFormats.ensureInitialized();
        return BoringLayoutCreator.create(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static final BoringLayout.Metrics createMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(textPaint, "paint");
        Intrinsics.checkNotNullParameter(textDirectionHeuristic, "textDir");
        // Returns whatever the factory measures for the text, paint and direction; textDir must be
        // non-null.
        return BoringLayoutMetricsFactory.measure(charSequence, textPaint, textDirectionHeuristic);
    }
}
