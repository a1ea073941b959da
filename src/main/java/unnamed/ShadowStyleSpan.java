/*
 * Character span that draws text with a shadow of fixed offset, blur radius and color.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import kotlin.jvm.internal.Intrinsics;

public final class ShadowStyleSpan extends CharacterStyle {
    public final int color;
    public final float dx;
    public final float dy;
    public final float radius;

    /**
     * The parameter order is dx, dy, radius, color, while setShadowLayer below takes the radius
     * first.
     */
    public ShadowStyleSpan(float f, float f2, float f3, int i) {
        this.color = i;
        this.dx = f;
        this.dy = f2;
        this.radius = f3;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "tp");
        // The shadow is applied each time the paint is prepared for the spanned characters.
        textPaint.setShadowLayer(this.radius, this.dx, this.dy, this.color);
    }
}
