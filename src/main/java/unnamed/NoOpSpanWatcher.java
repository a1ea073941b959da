/*
 * Receives span added, changed and removed events from a Spannable but ignores the text, the span
 * and its range; each callback only rewrites the shared static CallCounter.readCount.
 */
package unnamed;

import android.text.SpanWatcher;
import android.text.Spannable;

import app.runtime.CallCounter;

public class NoOpSpanWatcher implements SpanWatcher {
    @Override // android.text.SpanWatcher
    public void onSpanAdded(Spannable spannable, Object obj, int i, int i2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override // android.text.SpanWatcher
    public void onSpanChanged(Spannable spannable, Object obj, int i, int i2, int i3, int i4) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override // android.text.SpanWatcher
    public void onSpanRemoved(Spannable spannable, Object obj, int i, int i2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }
}
