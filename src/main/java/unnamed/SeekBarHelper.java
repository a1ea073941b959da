/*
 * Adds tick-mark support to a SeekBar on top of AbsSeekBarHelper. loadAttributes reads the thumb,
 * the tick-mark drawable, and its tint and tint mode from AppCompatSeekBar attributes.
 * applyTickTint applies the stored tint to a mutated tick mark. drawTickMarks paints one mark per
 * step across the track. hasTint and hasTintMode record which tint attributes were present, so
 * tinting only touches what was set.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class SeekBarHelper extends AbsSeekBarHelper {
    public boolean hasTint = false;
    public boolean hasTintMode = false;

    public ColorStateList tickTint = null;
    public PorterDuff.Mode tickTintMode = null;
    public Drawable tickMark;

    public final SeekBar seekBar;

    public SeekBarHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public final void loadAttributes(AttributeSet attributeSet, int i) {
        super.loadAttributes(attributeSet, i);

        SeekBar view = this.seekBar;
        Context context = view.getContext();
        int[] data = te4.AppCompatSeekBar;

        TypedArrayWrapper obtainStyledAttributes = TypedArrayWrapper.obtain(context, attributeSet, data, i);
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), data, attributeSet, obtainStyledAttributes.typedArray, i);

        Drawable drawableIfKnown = obtainStyledAttributes.getDrawable(te4.AppCompatSeekBar_android_thumb);
        if (drawableIfKnown != null) {
            view.setThumb(drawableIfKnown);
        }
        Drawable drawableIfKnown2 = obtainStyledAttributes.getDrawableIfKnown(te4.AppCompatSeekBar_tickMark);
        // Detaches the old tick mark's callback so it stops invalidating this SeekBar once
        // replaced.
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.tickMark = drawableIfKnown2;
        if (drawableIfKnown2 != null) {
            drawableIfKnown2.setCallback(view);
            kq1.c.b(drawableIfKnown2, ViewCompat.getLayoutDirection(view));
            if (drawableIfKnown2.isStateful()) {
                drawableIfKnown2.setState(view.getDrawableState());
            }
            // This call uses tint values already held in the fields; the tint attributes read
            // below are applied by the final call.
            applyTickTint();
        }
        view.invalidate();

        int i2 = te4.AppCompatSeekBar_tickMarkTintMode;
        if (obtainStyledAttributes.hasValue(i2)) {
            // The current mode is passed as the fallback for the parsed value.
            tickTintMode = TintModeCompat.parseTintMode(obtainStyledAttributes.getInt(i2, -1), tickTintMode);
            hasTintMode = true;
        }
        int i3 = te4.AppCompatSeekBar_tickMarkTint;
        if (obtainStyledAttributes.hasValue(i3)) {
            tickTint = obtainStyledAttributes.getColorStateList(i3);
            hasTint = true;
        }

        obtainStyledAttributes.recycle();
        applyTickTint();
    }

    public final void applyTickTint() {
        if (tickMark != null && (hasTint || hasTintMode)) {
            // mutate gives this drawable its own state, so tinting does not alter other users of
            // the same resource.
            tickMark = tickMark.mutate();
            if (hasTint) {
                kq1.b.h(tickMark, tickTint);
            }
            if (hasTintMode) {
                kq1.b.i(tickMark, tickTintMode);
            }
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (tickMark != null) {
            SeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            if (max > 1) {
                int intrinsicWidth = tickMark.getIntrinsicWidth();
                int intrinsicHeight = tickMark.getIntrinsicHeight();
                // A negative intrinsic size falls back to a half-size of 1, giving 2 x 2 bounds
                // centred on the origin.
                int i = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int i2 = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                tickMark.setBounds(-i, -i2, i, i2);
                // Spacing is track width over max: width 500 with 25 px padding on each side and
                // max 9 gives 450 / 9 = 50 px.
                float width = ((float) ((seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight())) / ((float) max);
                int save = canvas.save();
                canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));
                // Runs max + 1 times, so 10 marks for max 9, from the left padding to the track's
                // right end and centred vertically; max of 1 or less draws nothing.
                for (int i3 = 0; i3 <= max; i3++) {
                    tickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                // Restores the canvas to drop the accumulated translations.
                canvas.restoreToCount(save);
            }
        }
    }
}
