/*
 * Holds the paints, path and gradient stop tables for drawing a shadow in one base color. The
 * static color and position arrays pair up by length, three stops for ambient and four for spot,
 * and the spot table starts with two stops at 0. setShadowColor turns one color into three alpha
 * variants, and it must run before ambientPaint is used, which the constructor ensures.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.view.ViewCompat;

public final class ShadowPainter {
    public static final int[] ambientColors3 = new int[3];
    public static final float[] ambientPositions3 = {0.0f, 0.5f, 1.0f};
    public static final int[] spotColors4 = new int[4];
    public static final float[] spotPositions4 = {0.0f, 0.0f, 0.5f, 1.0f};
    public int ambientColor;
    public final Paint ambientPaint;
    public int spotColor;
    public final Paint spotPaint;
    public int spotColorLight = 0;
    public final Path path = new Path();
    public final Paint clearPaint = new Paint();
    /**
     * Flag 4 is Paint.DITHER_FLAG.
     */
    public final Paint shadowPaint = new Paint(4);

    public ShadowPainter() {
        Paint paint = new Paint();
        this.ambientPaint = paint;
        // MEASURED_STATE_MASK is 0xFF000000, so the default shadow base is opaque black.
        setShadowColor(ViewCompat.MEASURED_STATE_MASK);
        this.clearPaint.setColor(0);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        // The copy constructor takes shadowPaint's settings as they are now, so spotPaint gets the
        // FILL style and dither flag only because it is built after setStyle.
        this.spotPaint = new Paint(this.shadowPaint);
    }

    /**
     * Passes the same color with alpha 68, 20 and 0 to ColorUtils.withAlpha. Only the ambient
     * variant is applied to a paint here, while the spot values are just stored.
     */
    public final void setShadowColor(int i) {
        this.ambientColor = ColorUtils.withAlpha(i, 68);
        this.spotColor = ColorUtils.withAlpha(i, 20);
        this.spotColorLight = ColorUtils.withAlpha(i, 0);
        this.ambientPaint.setColor(this.ambientColor);
    }
}
