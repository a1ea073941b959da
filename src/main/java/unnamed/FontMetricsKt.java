/*
 * Computes a font line height from integer metrics.
 */
package unnamed;

import android.graphics.Paint;
import kotlin.jvm.internal.Intrinsics;

public final class FontMetricsKt {
    public static final int getFontHeight(Paint.FontMetricsInt fontMetrics) {
        Intrinsics.checkNotNullParameter(fontMetrics, "<this>");
        // Ascent is negative above the baseline, so ascent -20 and descent 5 give 25.
        return fontMetrics.descent - fontMetrics.ascent;
    }
}
