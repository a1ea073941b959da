/*
 * Passes the flag straight to Window.setDecorFitsSystemWindows for the given window.
 */
package unnamed;

import android.view.Window;

public final class WindowInsetsHelper {
    public static void setDecorFits(Window window, boolean z) {
        window.setDecorFitsSystemWindows(z);
    }

}
