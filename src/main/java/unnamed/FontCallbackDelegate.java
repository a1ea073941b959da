/*
 * Wraps another font-load callback: on success it first applies the typeface to the text paint
 * through the text appearance's measure-state update, then forwards the result, while failures
 * pass straight through with their reason code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackDelegate extends FontLoadCallback {
    public final Context context;
    public final TextPaint textPaint;
    public final FontLoadCallback callback;
    public final TextAppearanceSpec appearance;

    public FontCallbackDelegate(TextAppearanceSpec textAppearanceSpec, Context context, TextPaint textPaint, FontLoadCallback fontLoadCallback) {
        this.appearance = textAppearanceSpec;
        this.context = context;
        this.textPaint = textPaint;
        this.callback = fontLoadCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        this.callback.onFontRetrievalFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        // Updating the paint before forwarding means the wrapped callback already sees
        // measurements for the new typeface.
        this.appearance.updateMeasureState(this.context, this.textPaint, typeface);
        this.callback.onFontRetrieved(typeface, z);
    }
}
