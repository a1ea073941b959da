/*
 * A single shared instance sets a view's focusable value and its default focus highlight in one
 * call.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FocusHighlighter {
    public static final FocusHighlighter instance = new FocusHighlighter();

    public final void setFocusHighlight(View view, int value, boolean enabled) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewFocus.setFocusable(value, view);
        // setDefaultFocusHighlightEnabled exists from API level 26.
        view.setDefaultFocusHighlightEnabled(enabled);
    }
}
