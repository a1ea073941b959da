package unnamed;

import android.view.WindowInsetsController;

public final class StatusBarUtils {
    /** Version B's status bar helper (its home screen): dark icons on a light bar, or light icons. */
    public static final StatusBarUtils helper = new StatusBarUtils();

    public void setStatusBar(android.view.Window window, boolean light) {
        android.view.View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        // The mask limits the change to the light-status-bars flag. Value 0 clears it and leaves
        // other appearance flags alone.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
