/*
 * ConstraintLayout that builds its own background from the hel_RoundBgLayout attributes. Mode 1
 * hands a solid color and corner radius to BackgroundDecorator, mode 2 sets a two-color linear
 * GradientDrawable with rounded corners, and any other mode leaves the background alone. Only the
 * two constructors that take attributes apply them.
 */
package app.widget3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.common.ReadTracker;

import com.ysl.talk.R;
import unnamed.BackgroundDecorator;

/**
 * @apiNote 圆角Layout
 */
public final class RoundBgLayout extends ConstraintLayout {

    public RoundBgLayout( Context context) {
        super(context);
    }

    public final void applyAttributes( Context context,  AttributeSet attrs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The numbers passed to the getters below are positions in this styleable array: 5 picks
        // the mode, 2 the corner radius, 3 the solid color, 1 the angle, and 4 and 0 the
        // gradient's first and last colors.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hel_RoundBgLayout);
        // A missing mode gives 1, the solid background; a missing color gives white, and a missing
        // radius gives square corners.
        int bg = a.getInt(5, 1);
        float corner = a.getDimension(2, 0);
        if (bg == 1) {
            int strokeColor = a.getColor(3, Color.WHITE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            BackgroundDecorator gb = new BackgroundDecorator();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            gb.mView = this;
            gb.setColorWithRadius(strokeColor, corner);
        } else if (bg == 2) {
            // The angle may be written as a dimension or a plain number; complexToFloat takes the
            // dimension's number without converting its unit, so 90dp counts as 90.
            TypedValue angleValue = a.peekValue(1);
            float angle = angleValue != null && angleValue.type == TypedValue.TYPE_DIMENSION
                    ? TypedValue.complexToFloat(angleValue.data) : a.getFloat(1, 0);
            int start = a.getColor(4, Color.WHITE);
            int end = a.getColor(0, Color.WHITE);

            GradientDrawable.Orientation o;
            // Only the exact values 0, 90, 180 and 270 choose a direction; 45, for example, falls
            // back to left to right like 0.
            if (angle == 0) {
                o = GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (angle == 180) {
                o = GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (angle == 90) {
                o = GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (angle == 270) {
                o = GradientDrawable.Orientation.BOTTOM_TOP;
            } else {
                o = GradientDrawable.Orientation.LEFT_RIGHT;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            new ArrayList<>();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The first color sits at the start of the chosen orientation, so for RIGHT_LEFT it is
            // on the right.
            int[] colors = {start, end};
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // The radius is already in pixels; round it to the nearest whole pixel.
            float rx = (int) (corner + 0.5f);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            GradientDrawable gd = new GradientDrawable();
            gd.setOrientation(o);
            gd.setColors(colors);
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gd.setCornerRadius(rx);
            gd.setStroke(0, 0);

            setBackground(gd);
        }
        // Recycled after the last read; the array must not be used after this.
        a.recycle();
    }

    public RoundBgLayout( Context context,  AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public RoundBgLayout( Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }
}
