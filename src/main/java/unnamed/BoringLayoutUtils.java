/*
 * Thin wrappers over the platform BoringLayout API for the single-line fast path: getBoringMetrics
 * measures text, and createBoringLayout builds a layout from such metrics. createBoringLayout
 * needs non-null metrics, so a caller builds a layout only after getBoringMetrics returns
 * non-null.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import androidx.compose.ui.Alignment;
import kotlin.jvm.internal.Intrinsics;

public final class BoringLayoutUtils {
	/**
	 * text, paint, alignment and metrics must be non-null or the call fails at once; truncateAt is
	 * not checked and may be null.
	 */
	public static final BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
		Intrinsics.checkNotNullParameter(charSequence, "text");
		Intrinsics.checkNotNullParameter(textPaint, "paint");
		Intrinsics.checkNotNullParameter(alignment, "alignment");
		Intrinsics.checkNotNullParameter(metrics, "metrics");
		return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth);
	}

	public static final BoringLayout.Metrics getBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
		Intrinsics.checkNotNullParameter(charSequence, "text");
		Intrinsics.checkNotNullParameter(textPaint, "paint");
		Intrinsics.checkNotNullParameter(textDirectionHeuristic, "textDir");
		// Right-to-left text returns null at once; the heuristic checks the whole text, from 0 to
		// length. Only left-to-right text reaches isBoring, which also returns null when the text
		// cannot take the boring path; the null argument makes it allocate new metrics.
		if (!textDirectionHeuristic.isRtl(charSequence, 0, charSequence.length())) {
			return BoringLayout.isBoring(charSequence, textPaint, null);
		}
		return null;
	}
}
