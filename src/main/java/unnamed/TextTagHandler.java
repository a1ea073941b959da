/*
 * Accessibility property of type CharSequence that reads and writes a view's text through
 * ViewAccessibility.textAccessor.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class TextTagHandler extends ViewAccessibility.AccessibilityProperty
{
    public TextTagHandler(final int n) {
        super(n, CharSequence.class, 64, 30);
    }

    @Override
    public final Object readValue(final View view) {
        return ViewAccessibility.textAccessor.get(view);
    }

    @Override
    public final void writeValue(final View view, final Object o) {
        ViewAccessibility.textAccessor.set(view, (CharSequence)o);
    }

    @Override
    public final boolean shouldUpdate(final Object o, final Object o2) {
        // An update is needed only when the texts differ. TextUtils.equals treats two nulls as
        // equal.
        return TextUtils.equals((CharSequence)o, (CharSequence)o2) ^ true;
    }
}
