/*
 * Static helpers for window inset APIs added in Android API 30. One builds a
 * WindowInsetsAnimation, and the other turns on the light navigation bar appearance.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;

public final class WindowInsetsApi30 {
    public static WindowInsetsAnimation a(int types,
                                          DecelerateInterpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(types, interpolator, durationMillis);
    }

    public static void d(WindowInsetsController controller) {
        // Passing the same flag as both value and mask changes only that bit, so other appearance
        // flags such as light status bars stay as they are.
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
