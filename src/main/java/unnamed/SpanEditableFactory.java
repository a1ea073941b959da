/*
 * Editable factory that attaches every span in its list across the whole text of each new
 * editable.
 */
package unnamed;

import android.text.Editable;
import android.text.NoCopySpan;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

public final class SpanEditableFactory extends Editable.Factory {

    public final List<NoCopySpan> spans;

    public SpanEditableFactory(ArrayList spans) {
        this.spans = spans;
    }

    @Override
    public final Editable newEditable(CharSequence source) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(source);
        for (NoCopySpan span : spans) {
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so text typed at either end also falls inside
            // each span.
            spannable.setSpan(span, 0, source.length(), 18);
        }
        return spannable;
    }
}
