/*
 * Skips contexts that already carry themed resources, returning early for a ThemedContextWrapper
 * or for a context whose resources are ThemedResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemedContextWrapper extends ContextWrapper {
    public static final Object LOCK = new Object();

    public static void wrapIfNeeded(Context context) {
        if (context instanceof ThemedContextWrapper) {
            return;
        }
        if (context.getResources() instanceof ThemedResources) {
            return;
        }
        context.getResources();
        int mode = ResourceSettings.mode;
    }

    protected ThemedContextWrapper() {
        super((Context)null);
    }
}
