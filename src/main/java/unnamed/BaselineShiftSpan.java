/*
 * Span that raises or lowers text by a fraction of the paint's ascent, adding to any existing
 * shift and applying the same amount when drawing and when measuring so layout and drawing agree.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import kotlin.jvm.internal.Intrinsics;

public final class BaselineShiftSpan extends MetricAffectingSpan {
    public final float ratio;

    public BaselineShiftSpan(float ratio) {
        super();
        this.ratio = ratio;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");

        float ratio = this.ratio;
        float ascent = textPaint.ascent();

        // Ascent is negative, so a positive ratio gives a negative, upward shift; Math.ceil rounds
        // toward zero, so ascent -27 with ratio 0.5 gives -13.
        float shift = (float) Math.ceil(ascent * ratio);
        textPaint.baselineShift += (int) shift;
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");

        float ratio = this.ratio;
        float ascent = textPaint.ascent();

        float shift = (float) Math.ceil(ascent * ratio);
        textPaint.baselineShift += (int) shift;
    }
}
