/*
 * Centres a TextView's left compound drawable and its text together as one block. When a left
 * drawable exists, onDraw adds the drawable width, its padding and the trimmed text width. It then
 * shifts the canvas right by half the leftover space and restores the canvas after the normal
 * draw.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.ReadTracker;

public class CenteredDrawableTextView extends TextView {
    public CenteredDrawableTextView(Context context) {
        this(context, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            int paddingWidth = drawable.getIntrinsicWidth() + getCompoundDrawablePadding();
            int textWidth = (int) getPaint().measureText(getText().toString().trim());
            canvas.save();
            // For example, a width of 300 with a drawable of 24, padding of 8 and text of 100
            // gives (300 - 132) / 2 = 84 pixels of shift.
            canvas.translate((getWidth() - (paddingWidth + textWidth)) / 2, 0.0f);
        }
        super.onDraw(canvas);
        if (drawable != null) {
            canvas.restore();
        }
    }

    public CenteredDrawableTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CenteredDrawableTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
