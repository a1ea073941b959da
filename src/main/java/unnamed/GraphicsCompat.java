/*
 * Static helpers, each forwarding one argument to a single platform setter: turning off
 * overlapping rendering on a render node, setting system window insets, and setting a magnifier's
 * initial zoom.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.RenderNode;

// Thin static wrappers around platform rendering, insets and magnifier builder calls
public final class GraphicsCompat {

    public static void disableOverlap(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static void applySystemInsets(android.view.WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applyInitialZoom(android.widget.Magnifier.Builder builder, float zoom) {
        builder.setInitialZoom(zoom);
    }
}
