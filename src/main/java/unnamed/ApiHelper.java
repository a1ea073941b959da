/*
 * Static helpers that each forward one call to an Android framework API, passing the given object
 * and value straight through to Font.Builder, RenderNode or PopupWindow.
 */
package unnamed;

import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.os.ParcelFileDescriptor;
import android.widget.PopupWindow;

public final class ApiHelper {
    public static Font.Builder createFontBuilder(ParcelFileDescriptor file) {
        return new Font.Builder(file);
    }

    public static void noOp() {
    }

    public static void setNodeRotationY(RenderNode node, float value) {
        node.setRotationY(value);
    }

    public static void setNodeAmbientShadowColor(RenderNode node, int value) {
        node.setAmbientShadowColor(value);
    }

    /**
     * Always passes true, so this helper can only turn clipping to the screen on, never off.
     */
    public static void setClippedToScreen(PopupWindow popup) {
        popup.setIsClippedToScreen(true);
    }

}
