/*
 * Shows the image drawable cropped to a circle with a thin stroked ring around it. onDraw turns
 * the drawable into a bitmap, rasterizing non-bitmap drawables when needed. It crops that bitmap
 * to a centered square, scales it to the diameter given by the horizontal content width and masks
 * it to a circle in an offscreen bitmap. That bitmap is drawn at the padding offset, followed by
 * an oval outline inset from the clip bounds. The two paints are created once and reused on every
 * draw.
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
import android.widget.ImageView;

import app.common.ReadTracker;

import unnamed.Dimens;

public class CircleImageView2 extends ImageView {
    /**
     * Set to true in the constructor and not changed here, so onDraw strokes the border on every
     * successful draw.
     */
    public final boolean bordered;
    public final Paint bitmapPaint;
    /**
     * Reused on each draw as both source and destination rectangle, because the masked bitmap and
     * the square image have the same size.
     */
    public final Rect srcRect;
    /**
     * Stroke width for the border in pixels, 1 dp by default; onDraw insets the oval by half of it
     * because strokes are centered on the path.
     */
    public int borderWidth;
    public Paint borderPaint;

    public CircleImageView2(Context context) {
        this(context, null);
    }

    public CircleImageView2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleImageView2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.bordered = true;
        this.borderWidth = Dimens.dpToPx(1.0f);
        this.bitmapPaint = new Paint();
        this.srcRect = new Rect();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(-1);
        this.borderPaint.setAntiAlias(true);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setDither(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (getDrawable() != null) {
            Drawable drawable = getDrawable();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A BitmapDrawable's bitmap is used as is; any other drawable is painted into a new
            // ARGB_8888 bitmap first.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                Bitmap bitmap2 = null;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // Drawables with no intrinsic size report zero or a negative value, and
                // nine-patches should fill the view, so both fall back to the view's measured
                // size.
                if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || (drawable instanceof NinePatchDrawable)) {
                    intrinsicWidth = getMeasuredWidth();
                    intrinsicHeight = getMeasuredHeight();
                }
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    // If createBitmap throws, bitmap2 stays null and the null check below skips
                    // drawing for this frame.
                    try {
                        bitmap2 = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bitmap2);
                        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                        drawable.draw(canvas2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                bitmap = bitmap2;
            }
            if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
                // The diameter comes from the horizontal content width only; vertical padding only
                // shifts where the circle is drawn.
                float width = ((float) (getWidth() - getPaddingStart())) - ((float) getPaddingEnd());
                float f = width / 2.0f;
                if (f <= 0.0f) {
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Example: width 100 with 10 px padding on each side gives 80 and radius 40, so i
                // is 80; a 200x300 bitmap is cropped to 200x200 at y offset 50, then scaled down
                // to 80x80.
                int i = (int) (f * 2.0f);
                Bitmap bitmap3 = bitmap;
                int width2 = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Crop to a centered square before scaling to the target diameter
                if (height > width2) {
                    bitmap3 = Bitmap.createBitmap(bitmap, 0, (height - width2) / 2, width2, width2);
                } else if (height < width2) {
                    bitmap3 = Bitmap.createBitmap(bitmap, (width2 - height) / 2, 0, height, height);
                }
                if (bitmap3.getWidth() != i || bitmap3.getHeight() != i) {
                    bitmap3 = Bitmap.createScaledBitmap(bitmap3, i, i, true);
                }
                Bitmap createBitmap = Bitmap.createBitmap(bitmap3.getWidth(), bitmap3.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas3 = new Canvas(createBitmap);
                this.srcRect.set(0, 0, bitmap3.getWidth(), bitmap3.getHeight());
                // The shared paint still holds SRC_IN from the previous draw; without this reset
                // the opaque circle would be drawn against a transparent target and leave nothing
                // visible.
                this.bitmapPaint.setXfermode(null);
                canvas3.drawARGB(0, 0, 0, 0);
                // The opaque circle is the mask: only the pixels it covers survive the SRC_IN draw
                // that follows.
                canvas3.drawCircle((float) (bitmap3.getWidth() / 2), (float) (bitmap3.getHeight() / 2), (float) (bitmap3.getWidth() / 2), this.bitmapPaint);
                this.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // With SRC_IN, the image keeps its pixels only where the circle is already opaque,
                // giving the round crop.
                canvas3.drawBitmap(bitmap3, this.srcRect, this.srcRect, this.bitmapPaint);
                // New offscreen and scaled bitmaps are allocated on every draw; only the final
                // masked bitmap reaches the view's canvas.
                canvas.drawBitmap(createBitmap, (float) (getPaddingStart() + 0), (float) (getPaddingTop() + 0), null);
                if (this.bordered) {
                    this.borderPaint.setStrokeWidth((float) this.borderWidth);
                    Rect clipBounds = canvas.getClipBounds();
                    // Example: clip bounds 0..100 with borderWidth 3 and 10 px padding give an
                    // oval from 11 to 89 on each axis, since 3 / 2 is 1 in integer math.
                    clipBounds.bottom = (clipBounds.bottom - (this.borderWidth / 2)) - getPaddingBottom();
                    clipBounds.top = (clipBounds.top + (this.borderWidth / 2)) + getPaddingTop();
                    clipBounds.left = (clipBounds.left + (this.borderWidth / 2)) + getPaddingStart();
                    clipBounds.right = (clipBounds.right - (this.borderWidth / 2)) - getPaddingEnd();
                    canvas.drawOval(new RectF(clipBounds), this.borderPaint);
                }
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
    }
}
