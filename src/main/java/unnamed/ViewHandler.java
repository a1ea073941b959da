/*
 * Stateless singleton whose handleView rejects a null view and then passes it to
 * RenderCompat.applyTo.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHandler {
    public static final ViewHandler instance = new ViewHandler();

    public final void handleView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        RenderCompat.applyTo(view);
    }
}
