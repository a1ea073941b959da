/*
 * Checks that the builder is non-null, then passes it and the flag to nb.i.
 */
package unnamed;

import android.text.StaticLayout;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutApi28 {

    public static final void setIncludePadding(StaticLayout.Builder obj, boolean z) {
        Intrinsics.checkNotNullParameter(obj, "builder");
        nb.i(obj, z);
    }
}
