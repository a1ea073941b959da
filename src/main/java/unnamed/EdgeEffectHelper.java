/*
 * Static helpers that build an EdgeEffect from XML attributes and clear any render effect from a
 * RenderNode.
 */
package unnamed;

import android.content.Context;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectHelper {
    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
        return new EdgeEffect(context, attrs);
    }

    public static void clearRenderEffect(RenderNode node) {
        // setRenderEffect is a platform API from Android 12 (API 31).
        node.setRenderEffect(null);
    }
}
