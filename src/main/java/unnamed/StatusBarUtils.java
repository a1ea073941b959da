package unnamed;

import android.view.WindowInsetsController;

public final class StatusBarUtils {
    public static void clearLightStatusBars(WindowInsetsController controller) {
        // The mask limits the change to the light-status-bars flag. Value 0 clears it and leaves
        // other appearance flags alone.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
