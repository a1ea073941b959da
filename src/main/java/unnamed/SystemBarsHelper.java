/*
 * Static helper that sets a system bar appearance flag through a WindowInsetsController; reset
 * does nothing.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void setLightStatusBars(WindowInsetsController ctrl) {
        ctrl.setSystemBarsAppearance(8, 8);
    }

    public static void reset() {
    }
}
