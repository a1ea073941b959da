/*
 * Reads the single metric with id 8 from a FrameMetrics sample and returns it as a long.
 */
package unnamed;

import android.view.FrameMetrics;

public final class FrameMetricsHelper {
    public static long getTotalDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(8);
    }
}
