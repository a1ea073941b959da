/*
 * Routes edge-glow pull and distance calls by platform level. On API 31 and up it uses
 * EdgeEffect's distance-based methods. Below that it falls back to the plain onPull and reports
 * the values a pre-31 effect can give. Each API 31 call is wrapped, so a thrown error drops back
 * to the older behavior instead of crashing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    public final EdgeEffect edgeEffect;

    public static final class EdgeEffectApi21 {
        public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }

    public static final class EdgeEffectApi31 {
        public static EdgeEffect create(Context context, AttributeSet attrs) {
            try {
                ParamsUtil.init();
                return EdgeEffectLoader.load(context, attrs);
            } catch (Throwable t) {
                return new EdgeEffect(context);
            }
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            } catch (Throwable t) {
                return 0f;
            }
        }

        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable t) {
                edgeEffect.onPull(deltaDistance, displacement);
                return 0f;
            }
        }
    }

    @Deprecated
    public EdgeEffectCompat(Context context) {
        this.edgeEffect = new EdgeEffect(context);
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        // Before API 31 an EdgeEffect exposes no stretch distance, so 0 is reported.
        return 0.0f;
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement);
        // The pre-31 path reports the whole delta as consumed, so a delta of 0.2 returns 0.2. On
        // 31 and up, the value from onPullDistance is returned instead.
        return deltaDistance;
    }
}
