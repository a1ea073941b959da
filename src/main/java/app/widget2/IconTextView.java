/*
 * A text view that sizes its compound drawables from layout attributes before handing them to the
 * superclass. The constructor reads a fixed width, a fixed height and a mirroring flag, then feeds
 * the current drawables back through setCompoundDrawablesRelative. Both overridden setters pass
 * each of the four drawables through applyBounds, which sets auto-mirroring and bounds, and only
 * then call the superclass setter, so every drawable stored by the view has already been sized.
 */
package app.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.badge.TextView2;

import app.runtime.CallCounter;

import unnamed.LocaleUtils;
import unnamed.StyleableRes;

public final class IconTextView extends TextView2 {

    /**
     * Drawable width in pixels from styled attribute index 2; 0, the default, means no fixed
     * width.
     */
    public final int fixedWidth;

    /**
     * Drawable height in pixels from styled attribute index 0; 0 means no fixed height.
     */
    public final int fixedHeight;

    /**
     * Passed to each drawable's setAutoMirrored; defaults to whether the layout was right-to-left
     * when this view was built.
     */
    public final boolean autoMirrored;

    public IconTextView(final Context context) {
        this(context, null, 0);
    }

    public IconTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        // Until this constructor assigns them, the final fields hold 0 and false, so a drawable
        // set while the superclass constructor runs is sized without them; the drawables are
        // therefore set again after the attributes are read.
        super(context, attrs, defStyle);
        boolean defaultMirrored = LocaleUtils.isRtlLayout();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.hel_iconTextView, defStyle, 0);
        this.fixedWidth = typedArray.getDimensionPixelSize(2, 0);
        this.fixedHeight = typedArray.getDimensionPixelSize(0, 0);
        this.autoMirrored = typedArray.getBoolean(1, defaultMirrored);
        typedArray.recycle();
        Drawable[] relativeDrawables = this.getCompoundDrawablesRelative();
        Drawable[] oldDrawables = this.getCompoundDrawables();

        // Re-apply the drawables so the configured size is used, preferring relative ones
        try {
            // For each side the relative drawable wins and the absolute one is the fallback, so
            // drawables given either way are kept; all four are then set as relative, with
            // absolute index 0 becoming start and index 2 becoming end.
            Drawable drawableStart = relativeDrawables[0] != null ? relativeDrawables[0] : oldDrawables[0];
            Drawable drawableTop = relativeDrawables[1] != null ? relativeDrawables[1] : oldDrawables[1];
            Drawable drawableEnd = relativeDrawables[2] != null ? relativeDrawables[2] : oldDrawables[2];
            Drawable drawableBottom = relativeDrawables[3] != null ? relativeDrawables[3] : oldDrawables[3];
            this.setCompoundDrawablesRelative(drawableStart, drawableTop, drawableEnd, drawableBottom);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void applyBoundsAll(Drawable drawableStart, Drawable drawableTop, Drawable drawableEnd, Drawable drawableBottom) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        applyBounds(drawableStart);
        applyBounds(drawableTop);
        applyBounds(drawableEnd);
        applyBounds(drawableBottom);
    }

    @Override
    public void setCompoundDrawables(Drawable drawableStart, Drawable drawableTop, Drawable drawableEnd, Drawable drawableBottom) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Bounds are applied before the superclass stores the drawables, because compound
        // drawables are drawn at whatever bounds they hold.
        applyBoundsAll(drawableStart, drawableTop, drawableEnd, drawableBottom);
        super.setCompoundDrawables(drawableStart, drawableTop, drawableEnd, drawableBottom);
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable drawableStart, Drawable drawableTop, Drawable drawableEnd, Drawable drawableBottom) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        applyBoundsAll(drawableStart, drawableTop, drawableEnd, drawableBottom);
        super.setCompoundDrawablesRelative(drawableStart, drawableTop, drawableEnd, drawableBottom);
    }

    // Sizes the drawable to the configured width and/or height, keeping its aspect ratio when only one is set
    public final void applyBounds(final Drawable drawable) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null slot is skipped, so a side without a drawable stays empty.
        if (drawable != null) {
            drawable.setAutoMirrored(this.autoMirrored);
            int height = this.fixedHeight;
            int width = this.fixedWidth;
            // With both sizes set, the drawable is stretched to exactly width by height and its
            // aspect ratio is ignored.
            if (width > 0 && height > 0) {
                drawable.setBounds(0, 0, width, height);
            } else if (width > 0) {
                if (drawable.getIntrinsicWidth() > 0) {
                    // Height is scaled with integer division: fixedWidth 48 on a 100 by 50
                    // drawable gives 50 * 48 / 100 = 24. Without a positive intrinsic width the
                    // bounds are left as they were.
                    drawable.setBounds(0, 0, width, drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth());
                }
            } else if (height > 0 && drawable.getIntrinsicHeight() > 0) {
                // fixedHeight 30 on a 20 by 40 drawable gives 20 * 30 / 40 = 15. When neither
                // fixed size is positive, the bounds are not touched at all.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight(), height);
            }
        }
    }
}
