/*
 * Draws outlined text by pairing this view with a second TextView2 that copies its text, text
 * size, layout params, measurement and bounds. On each draw, applyOutline turns the inner view's
 * paint into a stroke of outlineWidth in outlineColor. The inner view is drawn first, and this
 * view's normal text is painted over it, so only the part of the stroke outside the glyphs stays
 * visible. The inner text is copied only in onMeasure, so a text change gets its outline after the
 * next measure pass.
 */
package app.widget2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.badge.TextView2;

import app.runtime.CallCounter;

public class OutlinedTextView extends TextView2 {

    /**
     * Stroke width in pixels given to the inner view's paint. It stays 0 until setOutlineWidth is
     * called.
     */
    public int outlineWidth;
    /**
     * Not added to any parent here; this view lays it out and draws it by hand onto its own
     * canvas.
     */
    public TextView2 innerTextView = null;
    public int outlineColor = Color.BLACK;

    public OutlinedTextView (final Context context) {
        this (context, null);
    }

    public OutlinedTextView (final Context context, final AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public OutlinedTextView (final Context context, final AttributeSet attrs, final int defStyle) {
        super (context, attrs, defStyle);
        // Built with the same attributes and style, so its font, size and padding match the
        // visible text.
        this.innerTextView = new TextView2(context, attrs, defStyle);
    }

    public void setOutlineColor (final int color) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Skips the redraw when the color is unchanged; setOutlineWidth below always redraws.
        if (this.outlineColor != color) {
            this.outlineColor = color;
            invalidate();
        }
    }

    public void setOutlineWidth (final int width) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.outlineWidth = width;
        invalidate();
    }

    @Override
    public void onDraw (final Canvas canvas) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        applyOutline ();
        // Must come before super.onDraw: in the other order the stroke would cover the filled
        // glyphs.
        this.innerTextView.draw (canvas);
        super.onDraw (canvas);
    }

    @Override
    public void onLayout (final boolean changed, final int left, final int top, final int right, final int bottom) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Gives the inner view the same frame, so both texts line up when drawn on one canvas.
        this.innerTextView.layout (left, top, right, bottom);
        super.onLayout (changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure (final int widthMeasureSpec, final int heightMeasureSpec) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final TextView2 textView2 = this.innerTextView;
        final CharSequence text = textView2.getText ();
        // Copies the text only when the inner copy is missing or differs, then asks for a redraw
        // so the outline matches the new text.
        if (text == null || !text.equals (getText ())) {
            textView2.setText (getText ());
            this.postInvalidate ();
        }
        this.innerTextView.measure (widthMeasureSpec, heightMeasureSpec);
        super.onMeasure (widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams (final ViewGroup.LayoutParams params) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.innerTextView.setLayoutParams (params);
        super.setLayoutParams (params);
    }

    @Override
    public void setTextSize (final int unit, final float size) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.innerTextView.setTextSize (unit, size);
        super.setTextSize (unit, size);
    }

    public void applyOutline () {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final TextView2 inner = this.innerTextView;
        // The inner view's own paint is changed, so these settings persist between draws.
        final Paint outlinePaint = inner.getPaint ();
        outlinePaint.setStrokeWidth (this.outlineWidth);
        outlinePaint.setStyle (Paint.Style.FILL_AND_STROKE);
        inner.setTextColor (this.outlineColor);

        // Gravity is copied on every draw, so the outline stays aligned with the visible text even
        // after setGravity on this view.
        inner.setGravity (getGravity ());
    }
}
