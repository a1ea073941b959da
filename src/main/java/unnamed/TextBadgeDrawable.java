/*
 * A pill-shaped text badge that is drawn once into a bitmap. The constructor measures the text,
 * sizes the bitmap from the text bounds plus fixed padding, and paints a rounded background and
 * then the text. draw afterwards only copies that bitmap onto the canvas.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import app.common.ReadTracker;

public final class TextBadgeDrawable extends Drawable {
    public static final int HORIZONTAL_PADDING = Dimens.dpToPx(7.0f);
    public static final int VERTICAL_PADDING = Dimens.dpToPx(4.0f);

    public final Bitmap bitmap;
    public final int height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final int width;

    /**
     * i is the text color and i2 the background color. Null or empty text yields a badge made of
     * padding only.
     */
    public TextBadgeDrawable(String str, int i, int i2) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        textPaint.setTextSize(Dimens.dpToPx(9.0f));
        textPaint.setColor(i);
        Rect rect = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), rect);
        // Width and height add padding on both sides: with 14 px and 8 px padding, text bounds of
        // 40 by 12 give a 68 by 28 bitmap.
        this.width = rect.width() + (HORIZONTAL_PADDING * 2);
        this.height = rect.height() + (VERTICAL_PADDING * 2);
        this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        this.bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(this.bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(i2);
        // The corner radius is half the height, taken with integer division, so the short ends
        // become semicircles: a badge 28 px tall uses radius 14.
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, this.width, this.height), this.height / 2, this.height / 2, paint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float f = fontMetrics.bottom - fontMetrics.top;
        // The baseline simplifies to VERTICAL_PADDING/2 minus fontMetrics.top. This places the top
        // of the font's full extent half the vertical padding below the bitmap's top edge.
        canvas.drawText(str, HORIZONTAL_PADDING, ((f / 2.0f) - fontMetrics.bottom) + (f / 2.0f) + (VERTICAL_PADDING / 2), textPaint);
        // Bounds are set to the bitmap size from the start.
        setBounds(0, 0, this.width, this.height);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // The bitmap is drawn at the canvas origin through paint, which carries any color filter
        // set below.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        }
    }

    public final int getIntrinsicHeight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.height;
    }

    public final int getIntrinsicWidth() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.width;
    }

    public final int getOpacity() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.paint.setColorFilter(colorFilter);
    }
}
