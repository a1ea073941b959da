/*
 * TextView that forces its compound drawables to a configured icon size before the superclass
 * stores them. Icon width, height and auto-mirroring come from styled attributes in the
 * constructor. Both drawable setters send every drawable through scaleDrawable, and the
 * constructor re-submits the drawables the superclass already inflated so those are scaled too.
 */
package app.widget3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.bottle.StringUtils;

import app.common.ReadTracker;

import com.ysl.talk.R;

public final class IconTextView extends AppCompatTextView {
    public final boolean autoMirrored;
    /**
     * Zero, the attribute default, means unset; only positive values affect scaling.
     */
    public final int iconWidth;
    public final int iconHeight;

    /**
     * Null drawables are ignored. With both sizes positive the bounds are exact. With one positive
     * size the other comes from the intrinsic aspect ratio by integer division, e.g. iconHeight 20
     * on a 40x60 drawable gives width 20*40/60 = 13. With neither size set, or a non-positive
     * intrinsic size on the axis used, the existing bounds stay.
     */
    public final void scaleDrawable(Drawable drawable) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (drawable != null) {
            drawable.setAutoMirrored(this.autoMirrored);
            if (this.iconWidth <= 0 || this.iconHeight <= 0) {
                if (this.iconWidth > 0) {
                    if (drawable.getIntrinsicWidth() > 0) {
                        // keep the aspect ratio for the given width
                        drawable.setBounds(0, 0, this.iconWidth,
                                this.iconWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                    }
                } else if (this.iconHeight > 0 && drawable.getIntrinsicHeight() > 0) {
                    // keep the aspect ratio for the given height
                    int scaledWidth = this.iconHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                    drawable.setBounds(0, 0, scaledWidth, this.iconHeight);
                }
            } else {
                drawable.setBounds(0, 0, this.iconWidth, this.iconHeight);
            }
        }

    }

    @Override
    public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // All four slots are scaled before super stores them, so TextView lays them out with the
        // new bounds.
        this.scaleDrawable(left);
        this.scaleDrawable(top);
        this.scaleDrawable(right);
        this.scaleDrawable(bottom);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        this.scaleDrawable(start);
        this.scaleDrawable(top);
        this.scaleDrawable(end);
        this.scaleDrawable(bottom);
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    // Default-argument bridge: bit 2 of the mask means the attribute set was left out.
    public IconTextView(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Mirroring falls back to the RTL check only when the attribute is absent.
        boolean defaultMirrored = StringUtils.isRtlLayout();

        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.hel_iconTextView, defStyle, 0);
        // Attribute indices are positions in hel_iconTextView: 2 is width, 0 is height, 1 is
        // mirroring.
        this.iconWidth = array.getDimensionPixelSize(2, 0);
        this.iconHeight = array.getDimensionPixelSize(0, 0);
        this.autoMirrored = array.getBoolean(1, defaultMirrored);
        array.recycle();
        // While the superclass constructor ran, these final fields still read 0 and false, so any
        // drawables it set were not scaled; they are fetched here and passed back through the
        // scaling setter.
        Drawable[] relativeDrawables = this.getCompoundDrawablesRelative();
        Drawable[] drawables = this.getCompoundDrawables();

        try {
            // Each slot prefers the relative drawable and falls back to the absolute one on the
            // same side.
            Drawable start = relativeDrawables[0];
            if (start == null) {
                start = drawables[0];
            }

            Drawable top = relativeDrawables[1];
            if (top == null) {
                top = drawables[1];
            }

            Drawable end = relativeDrawables[2];
            if (end == null) {
                end = drawables[2];
            }

            Drawable bottom = relativeDrawables[3];
            if (bottom == null) {
                bottom = drawables[3];
            }

            this.setCompoundDrawablesRelative(start, top, end, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public IconTextView(Context context, AttributeSet attrs) {
        // Mask 4 has bit 2 clear, so attrs is kept.
        this(context, attrs, 4, 0);
    }

    public IconTextView(Context context) {
        // Mask 6 has bit 2 set, so the bridge passes null attrs.
        this(context, (AttributeSet) null, 6, 0);
    }
}
