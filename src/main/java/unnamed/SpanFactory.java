/*
 * Keeps the selection ends out of the inside of mention spans: when either end moves strictly
 * inside a UserInfo2 span, it is set to that span's end.
 */
package unnamed;

import android.text.NoCopySpan;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;

/**
 * Watches the input's selection so the cursor never stands inside an @mention (a UserInfo2 span):
 * it is moved to the mention's end.
 */
public final class SpanFactory implements SpanWatcher, NoCopySpan {
    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        if (what != Selection.SELECTION_START && what != Selection.SELECTION_END) {
            return;
        }
        for (UserInfo2 mention : text.getSpans(nstart, nend, UserInfo2.class)) {
            int start = text.getSpanStart(mention);
            int end = text.getSpanEnd(mention);
            // Example: a mention over 3..8 and the start moved to 5 gives start 8 and end max(8,
            // old end). Positions equal to 3 or 8 are left alone, so the setSelection call that
            // re-enters here finds nothing to fix and stops.
            if (nstart > start && nstart < end) {
                if (what == Selection.SELECTION_START) {
                    Selection.setSelection(text, end, Math.max(end, Selection.getSelectionEnd(text)));
                } else {
                    Selection.setSelection(text, Math.min(end, Selection.getSelectionStart(text)), end);
                }
                return;
            }
        }
    }
}
