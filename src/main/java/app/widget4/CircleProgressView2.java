/*
 * Draws a circular progress indicator: a full ring, an accent arc whose sweep follows progress,
 * and a centred label. onFinishInflate builds the three paints, reads the accent colour, sets the
 * label to "0%" and registers a ProgressLayoutListener on the view tree. The geometry fields
 * centerX, centerY, radius, arcBounds and textBaselineY are read by onDraw but never assigned in
 * this class. onTouchEvent consumes every touch.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.Dimens;
import unnamed.ProgressLayoutListener;

public class CircleProgressView2 extends View {
    public static final int DEFAULT_VALUE;
    public int accentColor;
    public RectF arcBounds;
    public Paint arcPaint;
    public int centerX;
    public int centerY;
    /**
     * Kept because onFinishInflate reads resources through it.
     */
    public final Context context;
    public String label;
    public Paint ringPaint;
    public final int ringColor = -7566955;
    public int textBaselineY;
    public Paint textPaint;
    public int progress;
    public int radius;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);
        // The ring is drawn first and the arc over it, starting at -90 degrees, which is the top.
        // A progress of 25 sweeps 25 * 360 / 100 = 90 degrees clockwise.
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.ringPaint);
        // The sweep follows progress as a percentage of a full turn.
        canvas.drawArc(this.arcBounds, -90.0f, this.progress * 360.0f / 100.0f, false, this.arcPaint);

        // Label is centred horizontally
        canvas.drawText(this.label, (int) ((getWidth() - this.textPaint.measureText(this.label)) / 2.0f), this.textBaselineY, this.textPaint);
    }

    @Override
    public final void onFinishInflate() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both the arc paint and the text paint use this colour, while the ring uses the fixed
        // ringColor.
        this.accentColor = this.context.getResources().getColor(R.color.h5);

        Paint paint = new Paint();
        this.ringPaint = paint;
        paint.setColor(this.ringColor);

        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setAntiAlias(true);

        Paint paint2 = new Paint();
        this.arcPaint = paint2;
        paint2.setColor(this.accentColor);

        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setAntiAlias(true);

        Paint paint3 = new Paint();
        this.textPaint = paint3;
        paint3.setColor(this.accentColor);

        this.textPaint.setAntiAlias(true);
        // The text size is converted from dp, so the label scales with screen density.
        this.textPaint.setTextSize(Dimens.dpToPx(getContext(), 12.68f));

        this.label = "0%";
        // The listener is given this view and is added once per inflation.
        getViewTreeObserver().addOnGlobalLayoutListener(new ProgressLayoutListener(this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returning true claims every gesture, so touches never pass to views behind this one.
        return true;
    }

    public CircleProgressView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
    }
}
