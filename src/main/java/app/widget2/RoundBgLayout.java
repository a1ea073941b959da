/*
 * Builds a rounded background for a ConstraintLayout from XML attributes. The attributes can give
 * either a solid colour or a two-colour gradient, and BackgroundDecorator applies the result. Only
 * the two- and three-argument constructors read attributes, so a layout built in code with just a
 * Context gets no background.
 */
package app.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.runtime.CallCounter;

import unnamed.BackgroundDecorator;
import unnamed.Styleable;

public final class RoundBgLayout extends ConstraintLayout {

    static {
        new Companion();
    }

    public RoundBgLayout(Context context) {
        super(context);
    }

    public RoundBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public RoundBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private int dpToPx(float dp) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.hel_RoundBgLayout);
        // Attributes are read by index into Styleable.hel_RoundBgLayout. Index 5 is the background
        // type and defaults to 1 (solid). Types other than 1 or 2 apply nothing but still recycle
        // the array.
        int bgType = typedArray.getInt(5, 1);
        float radius = typedArray.getDimension(2, 0.0f);

        if (bgType == 1) {
            // A colour of -1 is opaque white in ARGB, so a missing colour attribute gives a white
            // background.
            int bgColor = typedArray.getColor(3, -1);
            BackgroundDecorator.Companion.from(this).setColorWithRadius(bgColor, radius);

        } else if (bgType == 2) {
            // The angle may be stored as a dimension value, which getFloat cannot read, so it is
            // unpacked with complexToFloat; otherwise it is read as a plain float defaulting to 0.
            TypedValue angleValue = typedArray.peekValue(1);
            float angle = angleValue != null && angleValue.type == TypedValue.TYPE_DIMENSION
                    ? TypedValue.complexToFloat(angleValue.data)
                    : typedArray.getFloat(1, 0.0f);
            int startColor = typedArray.getColor(4, -1);
            int endColor = typedArray.getColor(0, -1);
            GradientDrawable.Orientation orientation;

            // Only exact multiples of 90 from 0 to 270 are mapped. Any other angle, for example
            // 45, falls back to LEFT_RIGHT, the same as 0.
            if (angle == 0.0f) {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (angle == 180.0f) {
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (angle == 90.0f) {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (angle == 270.0f) {
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
            } else {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            }

            // The radius here is already a pixel dimension and is only rounded to whole pixels;
            // the solid branch passes it unchanged.
            BackgroundDecorator.Companion.from(this).setGradientBackground(
                    new int[]{startColor, endColor},
                    orientation,
                    0,
                    (int) (radius + 0.5f),
                    0,
                    0
            );
        }
        // The TypedArray must be returned to the system once all reads are done; no attribute may
        // be read after this.
        typedArray.recycle();
    }

    public static final class Companion {
        private Companion() {}
    }
}
