/*
 * Key that identifies the window a view belongs to. Two wrappers are equal when their WindowId
 * objects are equal, and the hash comes from that same object.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public final class WindowIdWrapper implements MarkerSpec {
    public final WindowId windowId;

    public WindowIdWrapper(View view) {
        WindowId windowId;
        // The view must be attached: getWindowId returns null otherwise, and equals and hashCode
        // would then throw NullPointerException.
        windowId = view.getWindowId();
        this.windowId = windowId;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WindowIdWrapper) && ((WindowIdWrapper) obj).windowId.equals(this.windowId);
    }

    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
