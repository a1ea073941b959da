/*
 * Creates and drives overscroll edge effects. On API 31 and above the work goes through the
 * platform-backed EdgeEffectCompat2, and on older releases it falls back to OverscrollEdgeEffect
 * and plain onPull.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;
import kotlin.jvm.internal.Intrinsics;

public final class EdgeEffectCompat3 {
    public static EdgeEffect createEdgeEffect(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The null passed on API 31+ means no attribute set is supplied.
        return Build.VERSION.SDK_INT >= 31 ? EdgeEffectCompat2.instance.createEdgeEffect(context, null) : new OverscrollEdgeEffect(context);
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        Intrinsics.checkNotNullParameter(edgeEffect, "<this>");
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat2.instance.getDistance(edgeEffect);
        }
        // Below API 31 there is no stretch distance to report, so the result is always 0.
        return 0.0f;
    }

    /**
     * Passes 0 as the displacement on both branches, so the pull is anchored at the start of the
     * edge.
     */
    public static void pullEdge(EdgeEffect edgeEffect, float f) {
        Intrinsics.checkNotNullParameter(edgeEffect, "<this>");
        if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectCompat2.instance.pullDistance(edgeEffect, f, 0.0f);
        } else {
            edgeEffect.onPull(f, 0.0f);
        }
    }
}
