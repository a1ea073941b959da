/*
 * Widens an ImageView so that its width keeps the drawable's aspect ratio at the view's current
 * height. onSizeChanged stores the measured size. onDraw uses the stored height to work out the
 * scaled width. If the layout width differs, onDraw rewrites the layout params and requests a new
 * layout instead of drawing.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.common.ReadTracker;

public class AspectImageView extends ImageView {
    public int measuredHeight;
    public int measuredWidth;
    public int scaledWidth;

    @Override
    public final void onDraw(Canvas canvas) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.scaledWidth = 0;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicHeight = drawable.getIntrinsicHeight();

            // Scale is drawable height over view height. For example, a 200-pixel-tall drawable in
            // a 100-pixel-tall view gives 2.0, so a 300-pixel-wide drawable maps to width 150.
            float f = (float) intrinsicHeight / this.measuredHeight;
            int intrinsicWidth = (int) (drawable.getIntrinsicWidth() / f);

            this.scaledWidth = intrinsicWidth;
            // Resize the view to the drawable's aspect ratio before drawing
            if (this.measuredWidth != intrinsicWidth && getLayoutParams().width != intrinsicWidth) {
                // This frame is not drawn. Drawing waits for a later pass once the width matches.
                getLayoutParams().width = this.scaledWidth;

                requestLayout();
                return;
            }
            super.onDraw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onSizeChanged(w, h, oldw, oldh);

        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();
    }

    public AspectImageView(Context context) {
        this(context, null);
    }

    public AspectImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AspectImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
