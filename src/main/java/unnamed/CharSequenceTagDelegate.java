/*
 * A view property adapter that reads and writes a view's text through ViewAnimatorFactory.Compat,
 * and skips updates when the old and new text are equal by content.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class CharSequenceTagDelegate extends ViewAnimatorFactory.ViewProperty {
    @Override
    public final Object get(View view) {
        return ViewAnimatorFactory.Compat.getText(view);
    }

    @Override
    public final void set(View view, Object obj) {
        ViewAnimatorFactory.Compat.setText(view, (CharSequence) obj);
    }

    @Override
    public final boolean shouldUpdate(Object obj, Object obj2) {
        // TextUtils.equals treats two nulls as equal, so going from null to null is not an update.
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }

    public CharSequenceTagDelegate(int i) {
        super(i, CharSequence.class, 8, 28);
    }
}
