/*
 * Static helpers that read FrameMetrics index 4 as a long and mark an accessibility node important
 * for accessibility.
 */
package unnamed;

import android.view.FrameMetrics;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ViewUtils {
    public static long getFrameMetric(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(4);
    }

    public static void setImportant(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setImportantForAccessibility(true);
    }
}
