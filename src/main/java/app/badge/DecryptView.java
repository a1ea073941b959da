/*
 * Plain view that takes its background from DecryptedDrawables, either one image or a state list
 * on state_pressed, according to the DecryptionView styleable. When the pressed list is built it
 * is stored, and setPressed drives its state.
 */
package app.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Styleable;

public class DecryptView extends View {
    public DecryptView(Context context) {
        super(context);
    }

    public DecryptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public DecryptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DecryptionView);
        // Index 2 is a single background; if the pressed and default pair at indices 0 and 1 is
        // also set, that pair is applied afterwards and replaces it.
        int backgroundEncryptedResId = typedArray.getResourceId(2, 0);
        if (backgroundEncryptedResId != 0) {
            Context context2 = getContext();
            Drawable drawable = DecryptedDrawables.getDrawable(context2, backgroundEncryptedResId);
            if (drawable != null) {
                setBackground(drawable);
            }
        }
        int backgroundPressedResId = typedArray.getResourceId(0, 0);
        int backgroundDefaultResId = typedArray.getResourceId(1, 0);
        if (backgroundPressedResId > 0 && backgroundDefaultResId > 0) {
            pressedDrawable = DecryptedDrawables.createPressedStateDrawable(context, backgroundPressedResId, backgroundDefaultResId);
            setBackground(pressedDrawable);
        }
        typedArray.recycle();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updatePressedState(pressed);
    }

    private void updatePressedState(boolean pressed) {
        if (pressedDrawable != null) {
            // {state_pressed} selects the pressed entry and the empty set falls through to the
            // default entry; invalidateSelf makes the change redraw.
            if (pressed) {
                Drawable drawable = pressedDrawable;
                drawable.setState(new int[]{android.R.attr.state_pressed});
            } else {
                Drawable drawable2 = pressedDrawable;
                drawable2.setState(new int[]{});
            }
            Drawable drawable3 = pressedDrawable;
            drawable3.invalidateSelf();
        }
    }

    /**
     * Null unless both pressed and default ids were set, in which case it is also the view's
     * background.
     */
    public StateListDrawable pressedDrawable;
}
