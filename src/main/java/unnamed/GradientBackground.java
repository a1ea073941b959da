/*
 * Draws the same rounded rectangle twice: first with a transparent paint carrying a shadow layer
 * so that only the blurred shadow shows, then with the fill paint on top. onBoundsChange shrinks
 * the rectangle by the shadow radius and shifts it against the offset, so the shifted blur ends
 * exactly at the bounds, and it rebuilds the fill shader for the new size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Rounded rectangle filled with one colour or a vertical gradient, with a blurred shadow around
 * it; the shadow needs a software layer on the view.
 */
public final class GradientBackground extends Drawable {
    public static final int mode = 0;

    public static final class Config {
        public final int[] colors = new int[1];
    }

    public final int[] colors;
    public final int cornerRadius;
    public final int shadowRadius;
    public final int offsetX;
    public final int offsetY;
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public GradientBackground(int[] colors, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        shadowPaint.setColor(0);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // With bounds 0..100, shadow radius 10 and offsetX 4, the box spans 6..86, and its shadow,
        // moved 4 and blurred 10, reaches 0..100.
        rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
        // A single colour clears any earlier shader. Several colours run top to bottom, evenly
        // spaced because positions are null, and are clamped past the ends.
        if (colors.length == 1) {
            fillPaint.setShader(null);
            fillPaint.setColor(colors[0]);
        } else {
            fillPaint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, colors, null, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The colour filter reaches only the fill; the shadow keeps its own colour.
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
