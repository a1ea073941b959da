/*
 * Runs one of three chores chosen by kind, using first and second as that chore needs them; any
 * other kind does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import java.io.ByteArrayOutputStream;

import app.common.RcApplication;
import app.moment2.RechargeTipDialog;
import text.SpanTextView;

public final class TextChangeTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public TextChangeTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // Kind 3: second is a Bitmap, which is encoded as PNG and handed to the gallery
                // saver as bytes. PNG is lossless, so the quality of 100 has no effect.
                Bitmap bitmap = (Bitmap) second;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                BitmapUtils.saveImageToGallery(RcApplication.getInstance(), out.toByteArray(), Bitmap.CompressFormat.PNG);
                return;
            }
            case 10: {
                // Kind 10: second is styled text, and each animated drawable in its image spans
                // loses its callback, so it no longer asks a view to redraw.
                for (ScaledDrawableSpan span : SpanTextView.getImageSpans((CharSequence) second)) {
                    Drawable drawable = span.getScaledDrawable();
                    if (drawable instanceof AnimatedDrawable) {
                        drawable.setCallback(null);
                    }
                }
                return;
            }
            case 11:
                // Kind 11: first is the recharge tip dialog and second is the styled text put in
                // its description view.
                RechargeTipDialog.getTvDesc((RechargeTipDialog) first).setText((SpannableStringBuilder) second);
                return;
        }
    }
}
