/*
 * LinearSmoothScroller whose speed is a fixed time per inch of scrolling, scaled by screen density
 * so the feel matches on all screens.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class PositionSmoothScroller extends LinearSmoothScroller {
    public PositionSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, which is 100 ms per inch; at 160 dpi that gives 100/160 = 0.625
        // ms per pixel.
        return 100f / (float) displayMetrics.densityDpi;
    }
}
