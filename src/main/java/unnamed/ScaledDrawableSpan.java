/*
 * Inline image span that can resize its drawable to a target height and aligns it vertically
 * within a text line. `getSize` records the drawable's height, sets the line's font metrics and
 * returns the advance width. `draw` uses the same `getScaledDrawable` result to position and paint
 * it, so the two always work on the same bounds. The alignment code stored by the constructors
 * selects one of four placement rules in both methods.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;

public final class ScaledDrawableSpan extends ImageSpan implements InlineImageSpan {

    /**
     * Target height in pixels; 0 means "use the drawable's current bounds unchanged". `getSize`
     * overwrites it on every measurement.
     */
    public int drawableHeight;

    public ScaledDrawableSpan(TextBadgeDrawable drawable) {
        super((Drawable)drawable, 4);
    }

    public ScaledDrawableSpan(Drawable drawable, String source) {
        super(drawable, source, 4);
    }

    public ScaledDrawableSpan(BitmapDrawable drawable) {
        super((Drawable)drawable);
    }

    public ScaledDrawableSpan(RcApplication context, int resourceId) {
        super(context, resourceId, 4);
    }


    public final Drawable getScaledDrawable() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Drawable drawable = this.getDrawable();
        // With no target height, the drawable is returned as is, with whatever bounds it already
        // has.
        if (this.drawableHeight == 0) {
            Intrinsics.checkNotNullExpressionValue(drawable, "d");
            return drawable;
        } else {
            // Resize to drawableHeight, keeping the aspect ratio.
            if (drawable.getBounds().height() != this.drawableHeight) {
                float scale = 1.0F;
                int height = this.drawableHeight;
                drawable.setBounds(0, 0, (int)(scale * (float)height * (float)drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight()), height);
            }

            return drawable;
        }
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = this.getScaledDrawable();
        Rect bounds = drawable.getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "d.bounds");
        int alignment = this.mVerticalAlignment;
        // Alignment 0 puts the image bottom at the line bottom, 1 puts it on the baseline `y`, 3
        // keeps the `top` passed in, and any other value centers it.
        if (alignment != 0) {
            if (alignment != 1) {
                if (alignment != 3) {
                    Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                    int descentY = y + fontMetrics.descent;
                    // The center is the midpoint between ascent and descent around the baseline.
                    // Example: y=100, ascent −20, descent 5 gives (105+80)/2=92; with image height
                    // 30, top becomes 77.
                    y = (descentY + y + fontMetrics.ascent) / 2;
                    top = bounds.height() / 2;
                    top = y - top;
                }
            } else {
                top = y - bounds.height();
            }
        } else {
            top = bottom - bounds.height();
        }

        // Save and restore keep the translation from leaking into later text drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(x, (float)top);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(text, "text");
        Drawable drawable = this.getScaledDrawable();
        Rect bounds = drawable.getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "drawable.bounds");
        // Records the height after any rescale, so a later `getScaledDrawable` call sees matching
        // bounds and leaves them alone.
        this.drawableHeight = bounds.height();
        if (paint.getFontMetricsInt() != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int topOffset = fontMetrics.top - fontMetrics.ascent;
            int bottomOffset = fontMetrics.bottom - fontMetrics.descent;
            int lineHeight = fontMetrics.descent - fontMetrics.ascent;
            // A drawable with no width gets the font's line height (descent − ascent) as its
            // target height. The bounds change only on the next `getScaledDrawable` call, so the
            // width returned here is still the old one.
            if (bounds.right <= 0) {
                this.drawableHeight = lineHeight;
            }

            bounds = drawable.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "drawable.bounds");
            // Line metrics are widened only when the caller passes an `fm` to fill; `topOffset`
            // and `bottomOffset` keep the font's extra padding beyond ascent and descent.
            if (fm != null) {
                int alignment = this.mVerticalAlignment;
                if (alignment != 0) {
                    if (alignment != 1) {
                        if (alignment != 3) {
                            // Centers the image on the text. Example: ascent −20, descent 5 gives
                            // line height 25 and center 5−12=−7; an image 30 high gives ascent −22
                            // and descent 8.
                            int center = fontMetrics.descent - lineHeight / 2;
                            int ascent = center - this.drawableHeight / 2;
                            int descent = this.drawableHeight / 2 + center;
                            fm.ascent = ascent;
                            fm.top = ascent + topOffset;
                            fm.descent = descent;
                            fm.bottom = descent + bottomOffset;
                        } else {
                            // Alignment 3 hangs the image from the font ascent, so only descent
                            // and bottom grow to fit it.
                            int descent = fontMetrics.ascent + this.drawableHeight;
                            fm.descent = descent;
                            fm.bottom = descent + bottomOffset;
                        }
                    } else {
                        // Baseline alignment: the image sits entirely above the baseline, so the
                        // ascent is the negated image height.
                        int ascent = -this.drawableHeight;
                        fm.ascent = ascent;
                        fm.top = ascent + topOffset;
                    }
                } else {
                    // Bottom alignment: the image bottom meets the font descent, so the ascent is
                    // measured up from there.
                    int ascent = fontMetrics.descent - this.drawableHeight;
                    fm.ascent = ascent;
                    fm.top = ascent + topOffset;
                }
            }
        }

        // The advance width is the drawable's right edge, which equals its width when the bounds
        // start at 0.
        return bounds.right;
    }
}
