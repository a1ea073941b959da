/*
 * Draws its bitmap with rounded corners by building a view-sized copy on each draw: a rounded rect
 * acts as a mask and the bitmap is composited into it with SRC_IN. When heightRatio is 1 a
 * centered square is cut from the bitmap first. Any exception falls back to the parent's own
 * drawing.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.common.ReadTracker;

import unnamed.Dimens;

public class RoundedImageView extends RatioImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Corner radius of 7 dp in pixels, passed to toRoundBitmap on each draw.
     */
    public final int cornerRadius = Dimens.dpToPx(7.0f);

    public Bitmap toRoundBitmap(Bitmap bitmap, int cornerRadius) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The output is the size of the view, matching the view coordinates it is drawn in.
        Bitmap output = Bitmap.createBitmap(getWidth(),
                getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src;
        // With heightRatio 1 the longer side is trimmed evenly to a centered square: a 400x600
        // bitmap gives hc 100 and source rect (0, 100)-(400, 500). Otherwise the whole bitmap is
        // stretched to the view.
        if (heightRatio == 1) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (h > w) {
                int hc = (h - w) / 2;
                src = new Rect(0, hc, w, hc + w);
            } else if (h < w) {
                int wc = (w - h) / 2;
                src = new Rect(wc, 0, h + wc, h);
            } else {
                src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        } else {
            src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        final Rect dst = new Rect(0, 0, getWidth(), getHeight());
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);


        // The opaque rounded rect only serves as a mask; its color never shows, because SRC_IN
        // keeps bitmap pixels only where the mask was drawn.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;
        // A drawable that is not a BitmapDrawable fails the cast, and a zero-sized view fails
        // createBitmap; both land in the catch, which uses the parent's onDraw instead.
        try {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null) {
                return;
            }
            Bitmap roundBitmap = toRoundBitmap(bitmap, cornerRadius);
            Paint paint = new Paint();
            canvas.drawBitmap(roundBitmap, 0, 0, paint);
        } catch (Exception e) {
            e.printStackTrace();
            super.onDraw(canvas);
        }

    }
}
