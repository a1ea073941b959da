/*
 * Builds a check box whose background and button images come from DecryptedDrawables as two-entry
 * state lists on state_checked, read from the DecryptionCheckBox styleable when the view is
 * inflated. Each image needs both a selected and a default resource id, and with only one set the
 * standard look is kept. Calling setSelected then pushes the matching state onto whichever lists
 * were built, so the selected image follows selection rather than the check mark.
 */
package app.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import unnamed.Styleable;

public final class DecryptCheckBox extends AppCompatCheckBox {
    /**
     * Code-only construction has no attribute set, so no images are loaded and both fields stay
     * null.
     */
    public DecryptCheckBox(Context context) {
        super(context);
    }

    public DecryptCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public DecryptCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(context, attributeSet);
    }

    /**
     * Reads indices 0 and 1 as the background pair and 2 and 3 as the button pair; getResourceId
     * returns the default 0 for an absent attribute, so the greater-than-zero tests drop any pair
     * with an unset id.
     */
    private final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DecryptionCheckBox);
        int bgSelectedResId = typedArray.getResourceId(0, 0);
        int bgDefaultResId = typedArray.getResourceId(1, 0);
        if (bgSelectedResId > 0 && bgDefaultResId > 0) {
            this.backgroundDrawable = DecryptedDrawables.createCheckedStateDrawable(context, bgSelectedResId, bgDefaultResId);
            setBackgroundDrawable(backgroundDrawable);
        }
        int drawableSelectedResId = typedArray.getResourceId(2, 0);
        int drawableDefaultResId = typedArray.getResourceId(3, 0);
        if (drawableSelectedResId > 0 && drawableDefaultResId > 0) {
            this.buttonDrawable = DecryptedDrawables.createCheckedStateDrawable(context, drawableSelectedResId, drawableDefaultResId);
            setButtonDrawable(buttonDrawable);
        }
        // Recycling hands the typed array back to the system, so it must come after the last read.
        typedArray.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass call runs first so the view's own selected flag is set before the
        // drawables are made to match it.
        super.setSelected(selected);
        updateDrawableStates(selected);
    }

    /**
     * Selection maps to state_checked, which these drawables were built on, so the selected entry
     * shows when selected and the default entry otherwise.
     */
    private final void updateDrawableStates(boolean selected) {
        if (this.buttonDrawable != null) {
            if (selected) {
                StateListDrawable stateListDrawable = this.buttonDrawable;
                stateListDrawable.setState(new int[]{android.R.attr.state_checked});
            } else {
                StateListDrawable stateListDrawable2 = this.buttonDrawable;
                stateListDrawable2.setState(new int[]{});
            }
            StateListDrawable stateListDrawable3 = this.buttonDrawable;
            stateListDrawable3.invalidateSelf();
        }
        if (this.backgroundDrawable != null) {
            if (selected) {
                StateListDrawable stateListDrawable4 = this.backgroundDrawable;
                stateListDrawable4.setState(new int[]{android.R.attr.state_checked});
            } else {
                StateListDrawable stateListDrawable5 = this.backgroundDrawable;
                stateListDrawable5.setState(new int[]{});
            }
            StateListDrawable stateListDrawable6 = this.backgroundDrawable;
            stateListDrawable6.invalidateSelf();
        }
    }

    /**
     * Null unless both background ids were set; kept so the selected state can be pushed onto it
     * later.
     */
    public StateListDrawable backgroundDrawable;

    public StateListDrawable buttonDrawable;
}
