/*
 * Measures a RelativeLayout at an exact height of width times ratio; with ratio zero or less, the
 * parent's specs pass through unchanged.
 */
package app.widget3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.common.ReadTracker;

import com.ysl.talk.R;

/**
 * RelativeLayout whose height is its width multiplied by the ratio read from xml.
 */
public class RatioRelativeLayout extends RelativeLayout {
    public float ratio;

    /**
     * No attributes are read here, so ratio stays 0 until set.
     */
    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readRatio(attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readRatio(attrs);
    }

    public final void readRatio(AttributeSet attrs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        // Index 0 of the RatioLayout styleable; when absent the current ratio, 0, is kept.
        ratio = typedArray.getFloat(0, ratio);
        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The width is the spec size whatever its mode, and the height is truncated: width 301
        // with ratio 0.5 gives an exact 301 x 150. In UNSPECIFIED mode the size may be 0, giving 0
        // x 0.
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * ratio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
