/*
 * Wraps EdgeEffect calls that exist only on newer Android versions and falls back when they throw.
 * getDistance then reports 0, createEdgeEffect returns a plain EdgeEffect, and pullDistance uses
 * the older onPull and reports 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;
import kotlin.jvm.internal.Intrinsics;

public final class EdgeEffectCompat2 {
    /**
     * The single shared instance; the class holds no state.
     */
    public static final EdgeEffectCompat2 instance = new EdgeEffectCompat2();

    public final float getDistance(EdgeEffect edgeEffect) {
        Intrinsics.checkNotNullParameter(edgeEffect, "edgeEffect");
        try {
            return edgeEffect.getDistance();
        } catch (Throwable unused) {
            return 0.0f;
        }
    }

    public final EdgeEffect createEdgeEffect(Context context, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Any throw from the initialization or the helper, not only a missing API, yields the
            // plain EdgeEffect, which is built from context alone and drops attributeSet.
            ParamsUtil.ensureInitialized();
            return EdgeEffectHelper.createEdgeEffect(context, attributeSet);
        } catch (Throwable unused) {
            return new EdgeEffect(context);
        }
    }

    public final float pullDistance(EdgeEffect edgeEffect, float f, float f2) {
        Intrinsics.checkNotNullParameter(edgeEffect, "edgeEffect");
        try {
            return edgeEffect.onPullDistance(f, f2);
        } catch (Throwable unused) {
            edgeEffect.onPull(f, f2);
            return 0.0f;
        }
    }
}
