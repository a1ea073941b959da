/*
 * Builds a radio button whose background, button and four compound images come from
 * DecryptedDrawables, chosen by attributes of the DecryptionRadioButton styleable. The background
 * and button are state lists on state_checked and are not stored, so they follow the button's own
 * checked state. Each compound side is either one plain image or a state list on state_activated;
 * those four are kept in fields, and both setSelected and drawableStateChanged call
 * updateDrawableStates so the activated entry shows while the view is selected.
 */
package app.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import unnamed.Styleable;

public class DecryptRadioButton extends AppCompatRadioButton {
    public DecryptRadioButton(Context context) {
        super(context);
    }

    public DecryptRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public DecryptRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Attributes are read by styleable index: 0 and 1 for the background, 2 and 15 for the button,
     * then for each side a selected, a default and a plain id. Pair ids default to 0 and plain ids
     * to -1, and both fail the greater-than-zero tests, so an unset attribute adds nothing.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DecryptionRadioButton);
        int decryptSelectedResourceId = typedArray.getResourceId(0, 0);
        int decryptDefaultResourceId = typedArray.getResourceId(1, 0);
        if (decryptSelectedResourceId > 0 && decryptDefaultResourceId > 0) {
            setBackground(DecryptedDrawables.createCheckedStateDrawable(context, decryptSelectedResourceId, decryptDefaultResourceId));
        }

        int decryptSelectedButtonId = typedArray.getResourceId(2, 0);
        int decryptDefaultButtonId = typedArray.getResourceId(15, 0);
        if (decryptSelectedButtonId > 0 && decryptDefaultButtonId > 0) {
            setButtonDrawable(DecryptedDrawables.createCheckedStateDrawable(context, decryptSelectedButtonId, decryptDefaultButtonId));
        }

        int startSelectedId = typedArray.getResourceId(10, 0);
        int startDefaultId = typedArray.getResourceId(11, 0);
        int endSelectedId = typedArray.getResourceId(7, 0);
        int endDefaultId = typedArray.getResourceId(8, 0);
        int topSelectedId = typedArray.getResourceId(13, 0);
        int topDefaultId = typedArray.getResourceId(14, 0);
        int bottomSelectedId = typedArray.getResourceId(4, 0);
        int bottomDefaultId = typedArray.getResourceId(5, 0);
        int startPlainId = typedArray.getResourceId(9, -1);
        int endPlainId = typedArray.getResourceId(6, -1);
        int topPlainId = typedArray.getResourceId(12, -1);
        int bottomPlainId = typedArray.getResourceId(3, -1);
        // A single plain drawable wins over a selected/default pair
        startDrawable = startPlainId > 0 ? DecryptedDrawables.getDrawable(context, startPlainId) :
                (startSelectedId > 0 && startDefaultId > 0) ? DecryptedDrawables.createActivatedStateDrawable(context, startSelectedId, startDefaultId) : null;
        // For example, with the end plain id and both end pair ids set, the plain image is used as
        // is, not as a state list, so the end image does not change with selection.
        endDrawable = endPlainId > 0 ? DecryptedDrawables.getDrawable(context, endPlainId) :
                (endSelectedId > 0 && endDefaultId > 0) ? DecryptedDrawables.createActivatedStateDrawable(context, endSelectedId, endDefaultId) : null;
        topDrawable = topPlainId > 0 ? DecryptedDrawables.getDrawable(context, topPlainId) :
                (topSelectedId > 0 && topDefaultId > 0) ? DecryptedDrawables.createActivatedStateDrawable(context, topSelectedId, topDefaultId) : null;
        bottomDrawable = bottomPlainId > 0 ? DecryptedDrawables.getDrawable(context, bottomPlainId) :
                (bottomSelectedId > 0 && bottomDefaultId > 0) ? DecryptedDrawables.createActivatedStateDrawable(context, bottomSelectedId, bottomDefaultId) : null;
        // Only called when some side was found, so compound drawables from the standard TextView
        // attributes survive when none of these are set; arguments go start, top, end, bottom, and
        // a null side is left empty.
        if (startDrawable != null || endDrawable != null || topDrawable != null || bottomDrawable != null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable);
        }
        typedArray.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection has no drawable-state meaning for these images, so it is copied onto the
        // compound drawables by hand after the superclass records it.
        super.setSelected(selected);
        updateDrawableStates(selected);
    }

    /**
     * A press, focus or check refreshes the compound drawables with the view's own state, which has
     * no state_activated, so the selection is mirrored onto them again.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateDrawableStates(isSelected());
    }

    /**
     * Sets each non-null side to either {state_activated} or the empty set, which picks the
     * selected or default entry of a list built by createActivatedStateDrawable, then invalidates
     * each so it redraws. The null checks also cover any call that arrives before applyAttributes
     * has filled the fields.
     */
    private void updateDrawableStates(boolean selected) {
        if (startDrawable != null || endDrawable != null || topDrawable != null || bottomDrawable != null) {
            if (selected) {
                if (startDrawable != null) {
                    startDrawable.setState(new int[]{android.R.attr.state_activated});
                }
                if (endDrawable != null) {
                    endDrawable.setState(new int[]{android.R.attr.state_activated});
                }
                if (topDrawable != null) {
                    topDrawable.setState(new int[]{android.R.attr.state_activated});
                }
                if (bottomDrawable != null) {
                    bottomDrawable.setState(new int[]{android.R.attr.state_activated});
                }
            } else {
                if (startDrawable != null) {
                    startDrawable.setState(new int[]{});
                }
                if (endDrawable != null) {
                    endDrawable.setState(new int[]{});
                }
                if (topDrawable != null) {
                    topDrawable.setState(new int[]{});
                }
                if (bottomDrawable != null) {
                    bottomDrawable.setState(new int[]{});
                }
            }
            if (startDrawable != null) {
                startDrawable.invalidateSelf();
            }
            if (endDrawable != null) {
                endDrawable.invalidateSelf();
            }
            if (topDrawable != null) {
                topDrawable.invalidateSelf();
            }
            if (bottomDrawable != null) {
                bottomDrawable.invalidateSelf();
            }
        }
    }

    /**
     * Each side field holds a plain BitmapDrawable, an activated-state list, or null when neither
     * was configured.
     */
    public Drawable startDrawable;

    public Drawable endDrawable;

    public Drawable topDrawable;

    public Drawable bottomDrawable;
}
