/*
 * FrameLayout that, when ratio is positive, measures itself at the given width with height = width
 * * ratio, both exact; otherwise it measures as a plain FrameLayout.
 */
package app.widget3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.common.ReadTracker;

import com.ysl.talk.R;

public class RatioFrameLayout extends FrameLayout {
    /**
     * Zero or negative turns the fixed ratio off. The constructors taking an AttributeSet read it
     * from index 0 of RatioLayout, using the current value as the default.
     */
    public float ratio;

    public final void readAttributes(AttributeSet attrs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        this.ratio = array.getFloat(0, this.ratio);
        array.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (this.ratio > 0.0F) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            // Example: width 300 and ratio 0.5 give height 150; the cast truncates, so 100 * 0.333
            // gives 33. The incoming width mode is replaced by EXACTLY.
            float height = (float) width * this.ratio;
            int heightSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(attrs);
    }
}
