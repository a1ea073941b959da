/*
 * Image view that replaces ImageView drawing with a circular crop of its drawable, an optional
 * solid ring in the border colour, and a translucent dark overlay while pressed. onDraw turns the
 * drawable into a bitmap, sizes the circle from the view's shorter side, then masks a
 * centre-square crop of the bitmap into it. Touch handling drives the pressed flag and only works
 * once a listener is set through setOnClickListener. setBorder and offsetY change what the next
 * draw produces.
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
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.common.ReadTracker;

public class CircleBorderImageView extends ImageView {
    public static final int placeholderSize = 0;
    /**
     * Half-transparent black paint, used only for the pressed overlay.
     */
    public final Paint shadowPaint;
    public final Paint imagePaint;
    public boolean pressed;
    /**
     * Recomputed on every draw; once a border is applied it holds the image radius, not the outer
     * one.
     */
    public float radius;
    public View.OnClickListener clickListener;
    public int borderColor;
    public int borderWidth;
    public float viewWidth;
    public float viewHeight;

    /**
     * Vertical shift of the circle, ring and overlay from the view's centre; it stays 0 unless
     * assigned elsewhere.
     */
    public float offsetY;

    public CircleBorderImageView(Context context) {
        super(context);
        borderColor = 0;
        borderWidth = 0;
        viewWidth = 0;
        viewHeight = 0;
        radius = 0;
        shadowPaint = new Paint();
        imagePaint = new Paint();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        shadowPaint.setColor(0x7f000000);
        shadowPaint.setAntiAlias(true);
        imagePaint.setAntiAlias(true);
        imagePaint.setFilterBitmap(true);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderColor = 0;
        borderWidth = 0;
        viewWidth = 0;
        viewHeight = 0;
        radius = 0;
        shadowPaint = new Paint();
        imagePaint = new Paint();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        shadowPaint.setColor(0x7f000000);
        shadowPaint.setAntiAlias(true);
        imagePaint.setAntiAlias(true);
        imagePaint.setFilterBitmap(true);
    }

    public final void setBorder(float width, int color) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A width of 0 is ignored, leaving the current border unchanged. Otherwise dp are
        // converted to pixels, rounded to nearest: 1.5dp at density 3.0 is 4.5px, and adding 0.5
        // gives 5.
        if (width == 0) {
        } else {
            try {
                borderWidth = (int) (width * getResources().getDisplayMetrics().density + 0.5f);
                borderColor = color;
                postInvalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        canvas.rotate(0, getWidth() / 2, getHeight() / 2);
        Drawable drawable = getDrawable();
        // super.onDraw is never called, so the view draws nothing when there is no drawable.
        if (drawable == null) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Non-bitmap drawables are rasterised at their intrinsic size. A missing size, or a
            // nine-patch, falls back to the measured view size; if that is zero as well, no bitmap
            // is made and the draw ends.
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (!(intrinsicWidth > 0 && intrinsicHeight > 0) || drawable instanceof NinePatchDrawable) {
                intrinsicWidth = getMeasuredWidth();
                intrinsicHeight = getMeasuredHeight();
            }
            if ((intrinsicWidth > 0) && (intrinsicHeight > 0)) {
                try {
                    bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                            Bitmap.Config.ARGB_8888);
                    Canvas bitmapCanvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    drawable.draw(bitmapCanvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (bitmap == null) {
            return;
        }
        if (getWidth() > 0 && getHeight() > 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // The circle fits the shorter side: a 100x80 view gives radius 40.
            radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
            if (radius <= 0) {
                return;
            }
            // A border colour of 0 means no ring, even if a width is set. With a ring, a full
            // circle at the old radius is filled in the border colour and the image radius shrinks
            // by the width, so the image drawn over it leaves only a ring visible; width 4 turns
            // radius 40 into 36.
            if (borderColor != 0) {
                radius -= borderWidth;
                if (radius <= 0) {
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Paint cP = new Paint();
                cP.setAntiAlias(true);
                cP.setFilterBitmap(true);
                cP.setColor(borderColor);
                canvas.drawCircle(viewWidth / 2 + 0, viewHeight / 2 + offsetY, radius + borderWidth, cP);
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            float width = radius * 2;
            Bitmap tmpBitmap = bitmap;
            int intrinsicWidth = tmpBitmap.getWidth();
            int intrinsicHeight = tmpBitmap.getHeight();
            Rect rect = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
            // Crops the centre square of the bitmap: a 200x300 bitmap uses rows 50 to 250, and a
            // square bitmap uses the whole rect.
            if (intrinsicHeight > intrinsicWidth) {
                int top = (intrinsicHeight - intrinsicWidth) / 2;
                rect.set(0, top, intrinsicWidth, intrinsicWidth + top);
            } else if (intrinsicHeight < intrinsicWidth) {
                int left = (intrinsicWidth - intrinsicHeight) / 2;
                rect.set(left, 0, left + intrinsicHeight, intrinsicHeight);
            }

            // The destination square's side is the image diameter truncated to an int, so a radius
            // of 36.25 gives a side of 72.
            float brLeft = viewWidth / 2 - radius, brTop = viewHeight / 2 + offsetY - radius;
            // The image is centered in the view, matching the border ring and pressed overlay.
            RectF dstRectF = new RectF(brLeft, brTop, brLeft + (int) width, brTop + (int) width);
            Paint shadow = new Paint();
            shadow.setAntiAlias(true);
            shadow.setFilterBitmap(true);
            shadow.setDither(true);
            // The offscreen layer lets the circle drawn first act as a mask. With SRC_IN the
            // bitmap keeps only the pixels inside that circle, and restore composites the result
            // onto the view.
            canvas.saveLayer(dstRectF, null, 31);
            canvas.drawCircle(dstRectF.centerX(), dstRectF.centerY(), dstRectF.width() / 2, shadow);
            shadow.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // draw bitmap
            canvas.drawBitmap(tmpBitmap, rect, dstRectF, shadow);
            canvas.restore();

            // The overlay uses the image radius, so it darkens the picture but not the ring.
            if (pressed) {
                canvas.drawCircle(viewWidth / 2 + 0, viewHeight / 2 + offsetY, radius, shadowPaint);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Without a listener the view returns false and takes no touches, so pressed never
        // changes.
        if (clickListener == null) {
            return false;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            // Any ACTION_UP triggers a click, even when the finger has left the view before
            // lifting.
            case MotionEvent.ACTION_UP:
                pressed = false;
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            default:
                break;
        }
        // Every handled event, moves included, triggers a redraw so the overlay follows pressed.
        invalidate();
        return true;
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stored so onTouchEvent knows whether to handle touches; passing null turns that handling
        // off.
        clickListener = listener;
        super.setOnClickListener(listener);
    }
}
