package unnamed;

import android.text.StaticLayout;

public final class LayoutApi28 {

    /**
     * Forwards the include-padding flag to the StaticLayout builder through nb.i.
     */
    public static final void setIncludePadding(StaticLayout.Builder obj, boolean z) {
        Intrinsics.f(obj, "builder");
        nb.i(obj, z);
    }
}
