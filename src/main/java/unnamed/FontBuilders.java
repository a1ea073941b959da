/*
 * Wraps two platform calls: setting a RenderNode's vertical translation and starting a
 * Typeface.CustomFallbackBuilder whose first family is the given one.
 */
package unnamed;

import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

public final class FontBuilders {
  public static void setTranslationY(RenderNode renderNode, float translation) {
    renderNode.setTranslationY(translation);
  }

  public static Typeface.CustomFallbackBuilder createFallbackBuilder(FontFamily family) {
    return new Typeface.CustomFallbackBuilder(family);
  }
}
