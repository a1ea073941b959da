package unnamed;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Scales the program's display metrics so that the design width (in dp) fills the screen width,
 * keeping the user's font scale.
 */
public final class FontScaleHelper {
    public static float designWidth;
    public static float scale;
    public static float fontScale;

    public static void init(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        scale = metrics.density;
        fontScale = metrics.scaledDensity / metrics.density;
        adapt(metrics);
    }

    public static void apply(Application application) {
        fontScale = application.getResources().getConfiguration().fontScale;
        adapt(application.getResources().getDisplayMetrics());
    }

    public static void adapt(DisplayMetrics metrics) {
        if (designWidth <= 0) {
            return;
        }
        float density = metrics.widthPixels / designWidth;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (160 * density);
    }
}
