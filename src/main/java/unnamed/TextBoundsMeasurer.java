/*
 * Computes pixel bounds for the characters from firstBaselineToTopHeight up to lineBottom, which
 * serve as start and end indexes. With no metric-affecting span boundary in the range, it measures
 * in a single call with the given paint. Otherwise it splits the range at each span transition,
 * applies the spans to a copy of the paint for each run, and joins the runs side by side. API 29
 * and later go through TextBoundsApi29 with the CharSequence; older versions measure
 * text.toString().
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextBoundsMeasurer {
    public static final Rect measure(TextPaint paint, CharSequence text, int firstBaselineToTopHeight, int lineBottom) {
        Rect bounds;
        // The search starts one before start, so a span beginning exactly at start is found. Any
        // result other than lineBottom means a metric span starts or ends inside the range.
        if ((text instanceof Spanned) && ((Spanned) text).nextSpanTransition(firstBaselineToTopHeight - 1, lineBottom, MetricAffectingSpan.class) != lineBottom) {
            // Measure each run of metric-affecting spans on its own and join the results side by side.
            bounds = new Rect();
            Rect sizePerSpan = new Rect();
            TextPaint paint_info3 = new TextPaint();
            Spanned spanned = (Spanned) text;
            int nextTransition;
            // Each pass covers one run [i, nextTransition) with a fixed set of metric spans. For
            // example, range 0..10 with a size span on 3..6 gives runs 0..3, 3..6 and 6..10.
            for (int i = firstBaselineToTopHeight; i < lineBottom; i = nextTransition) {
                nextTransition = spanned.nextSpanTransition(i, lineBottom, MetricAffectingSpan.class);
                MetricAffectingSpan[] spans = spanned.getSpans(i, nextTransition, MetricAffectingSpan.class);
                // The copy is reset to the base paint for each run, so one run's span changes
                // don't leak into the next.
                paint_info3.set(paint);
                for (MetricAffectingSpan updateMeasureState : spans) {
                    // Zero-length spans are skipped because they cover no characters.
                    if (((Spanned) text).getSpanStart(updateMeasureState) != ((Spanned) text).getSpanEnd(updateMeasureState)) {
                        updateMeasureState.updateMeasureState(paint_info3);
                    }
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    TextBoundsApi29.getTextBounds(paint_info3, text, i, nextTransition, sizePerSpan);
                } else {
                    paint_info3.getTextBounds(text.toString(), i, nextTransition, sizePerSpan);
                }
                // Widths add up from left to right while left stays 0, so the result starts at 0
                // rather than at the first glyph's left edge. Because the Rect starts at zero, top
                // never ends above 0 and bottom never below 0.
                bounds.right += sizePerSpan.width();
                bounds.top = Math.min(bounds.top, sizePerSpan.top);
                bounds.bottom = Math.max(bounds.bottom, sizePerSpan.bottom);
            }
        } else {
            bounds = new Rect();
            if (Build.VERSION.SDK_INT >= 29) {
                TextBoundsApi29.getTextBounds(paint, text, firstBaselineToTopHeight, lineBottom, bounds);
            } else {
                paint.getTextBounds(text.toString(), firstBaselineToTopHeight, lineBottom, bounds);
            }
        }
        return bounds;
    }
}
