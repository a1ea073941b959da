package unnamed;

import android.annotation.TargetApi;
import android.view.WindowManager;

/**
 * Lets a window draw into the display cutout along the short edges (API 28 and later).
 */
public final class CutoutHelper {
    private CutoutHelper() {
    }

    /** Version B's name of applyCutoutMode. */
    @TargetApi(28)
    public static void allowDisplayCutout(WindowManager.LayoutParams params) {
        applyCutoutMode(params);
    }

    public static void applyShortEdges(WindowManager.LayoutParams params) { applyCutoutMode(params); }

    @TargetApi(28)
    public static void applyCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setCutoutMode(WindowManager.LayoutParams params) { applyCutoutMode(params); }

}
