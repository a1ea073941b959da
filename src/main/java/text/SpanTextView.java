/*
 * A text view that hands each text change to a light background executor as two tasks: one
 * carrying the previous text, queued before the change, and one carrying the new text, queued
 * after it. It also accepts AnimatedDrawable instances in verifyDrawable, so invalidations from
 * such drawables redraw the view. getImageSpans lists the ScaledDrawableSpan objects in any text.
 */
package text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.ReadTracker;

import app.widget3.StyledTextView;

import unnamed.ScaledDrawableSpan;
import unnamed.AnimatedDrawable;
import unnamed.TextChangeTask;
import unnamed.TextSetTask;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DownloadExecutors;

public class SpanTextView extends StyledTextView {
    public static final int DEFAULT_FLAGS = 0;

    public SpanTextView(Context context) {
        super(context, null, 6, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onAttachedToWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow();
    }

    @Override
    public final void setText(final CharSequence text, TextView.BufferType type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final CharSequence oldText = getText();
        // Queue a task with the previous text before the change and one with the new text after it.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The old text is captured before super.setText replaces it, so this task always receives
        // the text that was being shown.
        DownloadExecutors.lightExecutor().execute(new TextChangeTask(this, 10, oldText));
        super.setText(text, type);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.lightExecutor().execute(new TextSetTask(this, 7, text));
    }

    /**
     * Searches the whole text for ScaledDrawableSpan instances. Null or plain, non-Spanned input
     * gives an empty array, never null, so callers can loop over the result without a check.
     */
    public static ScaledDrawableSpan[] getImageSpans(CharSequence charSequence) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Spanned spanned = (Spanned) (!(charSequence instanceof Spanned) ? null : charSequence);
        ScaledDrawableSpan[] scaledDrawableSpanArr = spanned != null ? spanned.getSpans(0, ((Spanned) charSequence).length(), ScaledDrawableSpan.class) : null;
        return scaledDrawableSpanArr == null ? new ScaledDrawableSpan[0] : scaledDrawableSpanArr;
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(drawable, "who");
        // Returning true for AnimatedDrawable lets invalidateDrawable calls from those drawables
        // redraw this view, even though the view does not own them as its background or compound
        // drawables.
        return super.verifyDrawable(drawable) || (drawable instanceof AnimatedDrawable);
    }

    public SpanTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 4, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SpanTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
