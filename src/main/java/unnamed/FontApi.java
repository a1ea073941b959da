/*
 * Static pass-through wrappers for platform calls: building a Font from a resource id, adding a
 * Font to a FontFamily builder, and setting a RenderNode's Z rotation; noOp does nothing. Font,
 * FontFamily and RenderNode exist only from API level 29, so callers need that level.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

public final class FontApi {
    public static Font.Builder createFontBuilder(Resources resources, int resId) {
        return new Font.Builder(resources, resId);
    }

    public static void noOp() {
    }

    public static void setRotationZ(RenderNode renderNode, float f) {
        renderNode.setRotationZ(f);
    }

    public static void addFont(FontFamily.Builder builder, Font font) {
        builder.addFont(font);
    }
}
