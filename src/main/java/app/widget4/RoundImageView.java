/*
 * ImageView that draws its drawable clipped to a circle (shapeType 0) or to a rounded rectangle
 * (shapeType 1), with an optional border in the rounded mode. onMeasure sets the circle radius and
 * onSizeChanged builds the content and border rectangles, so both must have run before drawing
 * shows anything. Each draw turns the drawable into a bitmap, paints the shape into an offscreen
 * layer and composites the bitmap over it with SRC_IN, keeping only pixels inside the shape. Shape
 * type and corner radius survive instance state save and restore.
 */
package app.widget4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import app.common.ReadTracker;

import com.ysl.talk.R;

public class RoundImageView extends ImageView {
    public Paint paint;
    /**
     * Circle radius in pixels, half the smaller measured side; set in onMeasure.
     */
    public int radius;
    /**
     * Area the picture fills in rounded mode, inset by padding and border width.
     */
    public RectF contentRect;
    public Paint borderPaint;
    /**
     * Whole view bounds, filled with the border colour behind the picture.
     */
    public RectF borderRect;
    /**
     * Border thickness in pixels; 0 means no border.
     */
    public int borderWidth;
    public int borderColor;
    /**
     * Corner radius in pixels for the rounded mode.
     */
    public float cornerRadius;
    // 0 draws a circle, 1 draws a rounded rectangle
    public int shapeType;
    /**
     * Forces measured height to equal measured width.
     */
    public boolean square;

    /**
     * Reads no attributes, so the corner radius is 0 and the shape is a circle.
     */
    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public final void drawContent(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }
            Bitmap toBitmap = toBitmap(drawable);
            if (toBitmap == null) {
                return;
            }
            RectF dstRect = new RectF();
            // Rounded mode before the first size change has no contentRect, so dstRect stays empty
            // and the picture is not drawn.
            if (this.shapeType == 1) {
                if (this.contentRect != null) {
                    dstRect.set(this.contentRect);
                    // 31 is Canvas.ALL_SAVE_FLAG; the offscreen layer starts transparent, so
                    // SRC_IN sees only the mask drawn into it.
                    canvas.saveLayer(this.contentRect, null, 31);
                    RectF rectF2 = this.contentRect;
                    float f = this.cornerRadius;
                    canvas.drawRoundRect(rectF2, f, f, this.paint);
                }
            } else {
                int i = this.radius;
                // i - i is 0, so the square runs from (0, 0) to (2r, 2r) around a circle centred
                // on (r, r), ignoring padding; radius 100 gives a 200 px square.
                dstRect.set(i - i, i - i, i + i, i + i);
                canvas.saveLayer(dstRect, null, 31);
                int i2 = this.radius;
                canvas.drawCircle(i2, i2, i2, this.paint);
            }
            // SRC_IN keeps bitmap pixels only where the mask was drawn; the mode is cleared right
            // after because the same paint draws the next mask.
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(toBitmap, null, dstRect, this.paint);
            this.paint.setXfermode(null);
            // Restoring composites the masked layer onto the view's canvas.
            canvas.restore();
        } catch (Exception e) {
            // A failure while drawing is printed and the frame is left without the picture.
            e.printStackTrace();
        }
    }

    public final Bitmap toBitmap(Drawable drawable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A bitmap drawable already holds a bitmap, so it is used directly.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = null;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, and nine-patches, which stretch, are rendered at the
        // view's measured size instead.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || (drawable instanceof NinePatchDrawable)) {
            intrinsicWidth = getMeasuredWidth();
            intrinsicHeight = getMeasuredHeight();
        }
        // If no positive size is found, null is returned and drawContent draws nothing.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            try {
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // This sets the bounds on the view's own drawable, not on a separate one.
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                drawable.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.hel_RoundImageView);
        // The corner radius defaults to 10 dp in pixels (unit 1 is dip), 30 px at density 3; shape
        // defaults to 0, a circle, and square to false.
        this.cornerRadius = obtainStyledAttributes.getDimensionPixelSize(0, (int) TypedValue.applyDimension(1, 10.0f, getResources().getDisplayMetrics()));
        this.shapeType = obtainStyledAttributes.getInt(2, 0);
        this.square = obtainStyledAttributes.getBoolean(1, false);
        obtainStyledAttributes.recycle();
    }

    public final void initPaints() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        Paint paint2 = new Paint();
        this.borderPaint = paint2;
        paint2.setAntiAlias(true);
    }

    public final void setBorder(float value, int color) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // value is in dp and is rounded to whole pixels, so 2 dp at density 2.5 gives 5.5,
        // truncated to 5 px; zero returns early, so this call cannot remove a border.
        if (value == 0.0f) {
            return;
        }
        this.borderWidth = (int) ((value * getContext().getResources().getDisplayMetrics().density) + 0.5f);
        this.borderColor = color;
        // contentRect is rebuilt only once a size change has created it; otherwise onSizeChanged
        // applies the new width later. borderRect is not changed here.
        if (this.shapeType == 1 && this.contentRect != null) {
            this.contentRect = new RectF(getPaddingStart() + this.borderWidth, getPaddingTop() + this.borderWidth, (getWidth() - this.borderWidth) - getPaddingEnd(), (getHeight() - this.borderWidth) - getPaddingBottom());
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (getDrawable() == null) {
            return;
        }
        // Borders are drawn only in rounded mode.
        if (this.shapeType == 1) {
            if (this.borderWidth > 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.borderPaint.setAntiAlias(true);
                this.borderPaint.setFilterBitmap(true);
                this.borderPaint.setColor(this.borderColor);
                this.borderPaint.setStrokeWidth(this.borderWidth);
                RectF rectF = this.borderRect;
                if (rectF != null && this.borderPaint != null) {
                    float f = this.cornerRadius;
                    // The paint keeps its default fill style, so this fills the whole view with
                    // the border colour; the inset picture drawn next covers all but a band
                    // borderWidth wide.
                    canvas.drawRoundRect(rectF, f, f, this.borderPaint);
                }
            }
            drawContent(canvas);
            return;
        }
        drawContent(canvas);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onMeasure(i, i2);
        // Circle mode shrinks the view to a square of the smaller side, so 300 × 200 becomes 200 ×
        // 200 with radius 100.
        if (this.shapeType == 0) {
            int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
            this.radius = min / 2;
            setMeasuredDimension(min, min);
        }
        // Runs after circle mode, so the height follows the possibly reduced width.
        if (this.square) {
            int measuredWidth = getMeasuredWidth();
            setMeasuredDimension(measuredWidth, measuredWidth);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A Bundle is one made by onSaveInstanceState; any other state goes straight to the
        // superclass.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            super.onRestoreInstanceState(bundle.getParcelable("state_instance"));
            this.shapeType = bundle.getInt("state_type");
            this.cornerRadius = bundle.getFloat("state_border_radius");
            return;
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle bundle = new Bundle();
        // Border width, border colour and the square flag are not saved.
        bundle.putParcelable("state_instance", super.onSaveInstanceState());
        bundle.putInt("state_type", this.shapeType);
        bundle.putFloat("state_border_radius", this.cornerRadius);
        return bundle;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.shapeType == 1) {
            // The content area is inset by padding plus border width, so the border ring stays
            // visible. It is only computed for shapeType 1, when the size or border changes.
            this.contentRect = new RectF(getPaddingStart() + this.borderWidth, getPaddingTop() + this.borderWidth, (getWidth() - this.borderWidth) - getPaddingEnd(), (getHeight() - this.borderWidth) - getPaddingBottom());
            // The border rectangle covers the whole view, padding included.
            this.borderRect = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        }
    }
}
