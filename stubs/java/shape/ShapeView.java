/*
 * Stand-in for the shape-view library's ShapeView (no registry serves it): a text view whose background is drawn from
 * its ShapeStyle (a left-to-right gradient) while the style is enabled (from the start; resetStyle turns it off). Only
 * the members the app calls.
 */
package shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeView extends AppCompatTextView {
    private ShapeStyle style;
    private boolean styleEnabled = true;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeStyle getStyle() {
        return style;
    }

    public void setStyle(ShapeStyle style) {
        this.style = style;
        refresh();
    }

    public void setStyleEnabled(boolean enabled) {
        styleEnabled = enabled;
    }

    public boolean isStyleEnabled() {
        return styleEnabled;
    }

    /** Back to no style: the view draws no shape. */
    public void resetStyle() {
        style = null;
        styleEnabled = false;
        refresh();
    }

    /** Draws the background from the style, or none while it is off. */
    public void refresh() {
        if (!styleEnabled || style == null) {
            setBackground(null);
            return;
        }
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {style.startColor, style.endColor});
        shape.setCornerRadius(style.cornerRadius);
        setBackground(shape);
    }
}
