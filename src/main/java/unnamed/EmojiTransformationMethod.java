/*
 * Wraps an optional TransformationMethod: displayed text is first passed through it, then through
 * EmojiCompat. Text is returned unchanged by EmojiCompat while its load state is not 1, and edit
 * mode skips all work.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod a) {
        this.delegate = a;
    }

    @Override
    public final CharSequence getTransformation(CharSequence sequence, View view) {
        // In edit mode even the delegate's transformation is not applied.
        if (view.isInEditMode()) {
            return sequence;
        }
        TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            sequence = delegate.getTransformation(sequence, view);
        }
        // The null check comes first, so a null from the delegate is returned as null without
        // touching EmojiCompat.
        return sequence != null && androidx.emoji2.text.EmojiCompat.get().getLoadState() == 1 ? androidx.emoji2.text.EmojiCompat.get().process(sequence) : sequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sequence, boolean z, int i, Rect rect) {
        TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            delegate.onFocusChanged(view, sequence, z, i, rect);
        }
    }
}
