/*
 * Exposes a singleton that applies a style id or a color to a view through helpers. Each method
 * rejects a null view and then passes the int first and the view second.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewStyler {
    public static final ViewStyler INSTANCE = new ViewStyler();

    public final void applyStyle(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        CutoutHelper.apply(i, view);
    }

    public final void applyColor(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        ColorHelper.apply(i, view);
    }
}
