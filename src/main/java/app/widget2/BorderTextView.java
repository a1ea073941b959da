/*
 * TextView that draws its own background from one GradientDrawable, set from styled attributes for
 * fill color, corner radius and stroke width and color. Two flags derive the radius from half the
 * height and force a square size. Each layout pass rebuilds the background through
 * updateBackground, and setBackgroundColor stores the color and rebuilds it at once, keeping
 * radius and stroke.
 */
package app.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ysl.talk.R;

public class BorderTextView extends TextView {
    public int strokeColor;
    public int strokeWidth;
    public int backgroundColor;
    public int cornerRadius;
    public boolean radiusFromHeight;
    public boolean squareMode;
    public final GradientDrawable backgroundDrawable = new GradientDrawable();
    public final Context context;

    public BorderTextView(Context context) {
        this(context, (AttributeSet)null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Values are read by index into the styleable array, so each index must match the
        // attribute order declared for hel_MsgView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hel_MsgView);
        this.backgroundColor = a.getColor(0, 0);
        this.cornerRadius = a.getDimensionPixelSize(1, 0);
        this.strokeWidth = a.getDimensionPixelSize(5, 0);
        this.strokeColor = a.getColor(4, 0);
        this.radiusFromHeight = a.getBoolean(2, false);
        this.squareMode = a.getBoolean(3, false);
        a.recycle();
    }

    public final void updateBackground() {
        // A new StateListDrawable is made on each call, but it wraps the same GradientDrawable, so
        // every update changes one shared drawable.
        StateListDrawable sld = new StateListDrawable();
        this.backgroundDrawable.setColor(this.backgroundColor);
        this.backgroundDrawable.setCornerRadius((float)this.cornerRadius);
        this.backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
        // A negative entry in a state spec matches while that state is not set; this is the only
        // state added, so the drawable shows only then.
        sld.addState(new int[]{-16842919}, this.backgroundDrawable);
        this.setBackground(sld);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.radiusFromHeight) {
            // Half the height is already in pixels and is used as the radius; for a height of
            // 40 px this gives a radius of 20 px.
            int height = this.getHeight() / 2;
            // The radius assigned below is the half height alone, and density is not applied to
            // it.
            float density = this.context.getResources().getDisplayMetrics().density;
            this.cornerRadius = height;
            this.updateBackground();
        } else {
            this.updateBackground();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides are measured as the larger of the current width and height, so this takes
        // effect only after a layout has given a non-zero size; an 80 by 40 view becomes 80 by 80.
        if (this.squareMode && this.getWidth() > 0 && this.getHeight() > 0) {
            int side = Math.max(this.getWidth(), this.getHeight());
            int squareSpec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
            super.onMeasure(squareSpec, squareSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.updateBackground();
    }
}
