/*
 * Draws a waveform: a horizontal centre line plus one vertical bar per stored sample. Bars are
 * spaced barSpacing apart and sized by each sample's share of maxSample. The constructor reads
 * colours, stroke width, maxSample, barLimit and spacing from styled attributes, falling back to
 * built-in defaults, and builds the two paints. onSizeChanged stores the size that onDraw uses.
 * samples starts empty and nothing in this class adds to it.
 */
package app.widget4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.common.ReadTracker;

import com.ysl.talk.R;

public class WaveView extends View {
    public int barLimit;
    public float barSpacing;
    public Paint barPaint;
    public int fillColor;
    public Paint linePaint;
    public int lineColor;
    public short maxSample;
    public final ArrayList<Short> samples;
    public float strokeWidth;
    public float viewHeight;
    public float viewWidth;

    @Override
    public final void onDraw(Canvas canvas) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Moving the origin to mid-height lets each bar extend equally up and down, and the line
        // is drawn at y 0.
        canvas.translate(0.0f, this.viewHeight / 2.0f);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        canvas.drawLine(0.0f, 0.0f, this.viewWidth, 0.0f, this.linePaint);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // One vertical bar per sample, scaled to the view height around the centre line
        for (int i = 0; i < this.samples.size(); i++) {
            // Bar i sits at x = barSpacing * i, so with a spacing of 1 the bars are one pixel
            // apart.
            float f = this.barSpacing * i;
            // With a maxSample of 300 and a height of 200, a sample of 150 gives a 100-pixel bar,
            // 50 pixels above the line and 50 below.
            float floatValue = (this.samples.get(i).floatValue() / this.maxSample) * this.viewHeight;

            canvas.drawLine(f, -(floatValue / 2.0f), f, floatValue / 2.0f, this.barPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.viewWidth = w;
        // Kept as floats for onDraw's scaling and centring.
        this.viewHeight = h;
    }

    public WaveView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.samples = new ArrayList<>();
        this.maxSample = (short) 300;
        this.barSpacing = 1.0f;
        this.fillColor = -16777216;
        this.lineColor = -16777216;
        this.strokeWidth = 4.0f;
        this.barLimit = 10;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Indexes 0 to 5 address the hel_WaveView styleable entries. Each read falls back to the
        // default assigned just above.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.hel_WaveView, i, 0);
        this.fillColor = obtainStyledAttributes.getColor(4, this.fillColor);
        this.lineColor = obtainStyledAttributes.getColor(0, this.lineColor);
        this.strokeWidth = obtainStyledAttributes.getDimension(5, this.strokeWidth);
        this.maxSample = (short) obtainStyledAttributes.getInt(2, this.maxSample);
        this.barLimit = obtainStyledAttributes.getInt(1, this.barLimit);
        this.barSpacing = obtainStyledAttributes.getDimension(3, this.barSpacing);
        // The array is recycled after the last read and must not be used afterwards.
        obtainStyledAttributes.recycle();

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Paint paint = new Paint();
        this.barPaint = paint;
        paint.setColor(this.fillColor);
        this.barPaint.setStrokeWidth(this.strokeWidth);
        this.barPaint.setAntiAlias(true);
        this.barPaint.setFilterBitmap(true);
        // Round caps give each bar rounded ends. The bar stroke width comes from strokeWidth,
        // while the centre line is fixed at 1 pixel.
        this.barPaint.setStrokeCap(Paint.Cap.ROUND);
        this.barPaint.setStyle(Paint.Style.FILL);
        Paint paint2 = new Paint();
        this.linePaint = paint2;
        paint2.setColor(this.lineColor);
        this.linePaint.setStrokeWidth(1.0f);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setFilterBitmap(true);
        this.linePaint.setStyle(Paint.Style.FILL);
    }

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
