/*
 * Image span that draws its drawable centred on the text or aligned to the line bottom or
 * baseline, and sizes the line around the image. draw and getSize both get the drawable from
 * loadDrawable, which keeps it behind a weak reference and calls getDrawable again once it has
 * been collected. Bounds are assumed to start at zero, since width and height are read from right
 * and bottom.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

import app.common.ReadTracker;
import app.common.RcApplication;

/**
 * 居中 ImageSpan
 */
public final class CenteredImageSpan extends ImageSpan {

    // 是否垂直居中
    public final boolean verticalCenter;
    public WeakReference<Drawable> cachedDrawable;

    public CenteredImageSpan(RcApplication context, int resourceId) {
        super(context, resourceId);
        verticalCenter = true;
    }

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
        verticalCenter = true;
    }

    public CenteredImageSpan(Drawable drawable, boolean verticalCenter) {
        super(drawable);
        this.verticalCenter = verticalCenter;
    }

    public CenteredImageSpan(Drawable drawable, String source) {
        super(drawable, source);
        verticalCenter = true;
    }

    // 加載圖片
    public final Drawable loadDrawable() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Drawable drawable = null;
        if (cachedDrawable != null) {
            drawable = cachedDrawable.get();
        }
        // An absent or cleared cache falls back to getDrawable and wraps the result again, so
        // repeated calls return the same drawable while it stays reachable.
        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<>(drawable);
        }
        return drawable;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Drawable drawable = loadDrawable();
        canvas.save();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        int transY = bottom - drawable.getBounds().bottom;
        if (verticalCenter) {
            // 处理 drawable 和文字垂直居中
            int halfFontHeight = (y + metricsInt.descent + y + metricsInt.ascent) / 2;
            // halfFontHeight above is the midpoint between ascent and descent around baseline y,
            // not a half height. For example, y 100, ascent -40 and descent 10 give 85; a 30-pixel
            // drawable then gets transY 70 and spans 70 to 100.
            int halfDrawableHeight = drawable.getBounds().bottom / 2;
            transY = halfFontHeight - halfDrawableHeight;
        } else if (mVerticalAlignment == ALIGN_BASELINE) {
            // Starts from the bottom-aligned position and raises the image by the font descent.
            transY -= metricsInt.descent;
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Drawable drawable = loadDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            int fontHeight = metricsInt.bottom - metricsInt.top;
            int drHeight = rect.bottom - rect.top;
            // The line reaches half the drawable height plus a quarter of the font height above
            // the baseline, and the same half minus that quarter below it. For example, drawable
            // 40 and font 20 give ascent -25 and descent 15.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }
}
