/*
 * The triangle's base spans one whole edge of the bounds and its tip sits at the middle of the
 * opposite edge. The path is rebuilt from the current bounds on every draw, so the shape follows
 * setBounds; the constructor's size is only reported as the intrinsic size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled triangle of the given size and colour; direction 1 points it down, anything else up.
 */
public final class RingDrawable extends Drawable {
    public final int width;
    public final int height;
    public final int direction;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is reset and reused on each draw.
     */
    public final Path path = new Path();

    public RingDrawable(int width, int height, int color, int direction) {
        this.width = width;
        this.height = height;
        this.direction = direction;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        path.reset();
        // E.g. bounds (0,0)-(20,10) with direction 1 give corners (0,0) and (20,0) and the tip at
        // (10,10): base on top, tip pointing down.
        if (direction == 1) {
            path.moveTo(b.left, b.top);
            path.lineTo(b.right, b.top);
            path.lineTo(b.exactCenterX(), b.bottom);
        } else {
            path.moveTo(b.left, b.bottom);
            path.lineTo(b.right, b.bottom);
            path.lineTo(b.exactCenterX(), b.top);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter change the shared paint, and invalidateSelf then asks for a
        // redraw.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because everything outside the triangle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
