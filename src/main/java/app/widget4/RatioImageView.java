/*
 * ImageView that derives one side from the other by a ratio: widthRatio gives width = ratio ×
 * height, heightRatio gives height = ratio × width. With widthBased or heightBased set, the ratio
 * instead comes from the drawable's intrinsic width over height, which setImageDrawable and
 * setImageResource recompute before requesting a new layout. A ratio of -1 means unset, and
 * measuring throws if both ratios are positive.
 */
package app.widget4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.ReadTracker;

import com.ysl.talk.R;

public class RatioImageView extends AppCompatImageView {
    // Intrinsic width divided by intrinsic height of the current drawable
    public float aspectRatio = -1.0f;
    /**
     * Height as a fraction of width; -1 means unset.
     */
    public float heightRatio = -1.0f;
    /**
     * When true, height is derived from the drawable's aspect ratio.
     */
    public boolean heightBased;
    /**
     * When true, width is derived from the drawable's aspect ratio.
     */
    public boolean widthBased;
    /**
     * Width as a multiple of height; -1 means unset.
     */
    public float widthRatio = -1.0f;

    public RatioImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The drawable ratio takes precedence: widthBased copies it to widthRatio, otherwise
        // heightBased stores its inverse, so a 400 × 200 drawable gives 2.0 and heightRatio 0.5.
        float f = this.aspectRatio;
        if (f > 0.0f) {
            if (this.widthBased) {
                this.widthRatio = f;
            } else if (this.heightBased) {
                this.heightRatio = 1.0f / f;
            }
        }
        float f2 = this.heightRatio;
        // Both ratios positive throws, including an attribute ratio on one side combined with the
        // based flag for the other.
        if (f2 > 0.0f && this.widthRatio > 0.0f) {
            throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        } else if (this.widthRatio > 0.0f) {
            // Height keeps its spec size and width is derived, so ratio 2.0 and height 150 give
            // width 300; both specs become EXACTLY whatever mode the parent passed.
            int size = MeasureSpec.getSize(i2);
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (this.widthRatio * size), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        } else if (f2 > 0.0f) {
            // Width keeps its spec size, so width 300 and heightRatio 0.5 give height 150.
            int size2 = MeasureSpec.getSize(i);
            super.onMeasure(MeasureSpec.makeMeasureSpec(size2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (size2 * this.heightRatio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(i, i2);
        }
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setImageDrawable(drawable);
        // The ratio is stored whenever a drawable is present; a relayout is requested only if it
        // is positive and a based flag is set.
        if (getDrawable() != null
                && (this.aspectRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight()) > 0.0f
                && (this.widthBased || this.heightBased)) {
            requestLayout();
        }
    }

    @Override
    public final void setImageResource(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setImageResource(i);
        if (getDrawable() != null
                && (this.aspectRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight()) > 0.0f
                && (this.widthBased || this.heightBased)) {
            requestLayout();
        }
    }

    public RatioImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RatioImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.hel_RatioImageView);
        // Styleable indices are 2 widthBased, 1 heightBased, 0 heightRatio and 3 widthRatio; each
        // falls back to the field's current value.
        this.widthBased = obtainStyledAttributes.getBoolean(2, this.widthBased);
        this.heightBased = obtainStyledAttributes.getBoolean(1, this.heightBased);
        this.heightRatio = obtainStyledAttributes.getFloat(0, this.heightRatio);
        this.widthRatio = obtainStyledAttributes.getFloat(3, this.widthRatio);
        obtainStyledAttributes.recycle();
        // Field initializers run after the superclass constructor, so a ratio computed while it
        // applied a source drawable is reset to -1; it is read again here.
        if (getDrawable() != null) {
            this.aspectRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
        }
    }
}
