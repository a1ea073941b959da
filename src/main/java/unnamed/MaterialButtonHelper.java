/*
 * Stores a material button's styling values and reaches into its ripple drawable to find the shape
 * drawables inside. Layer 0 of the ripple is expected to be an inset that wraps a layer list
 * holding two background shapes, and a later layer holds a front shape. setShapeAppearanceModel
 * stores a new model and pushes it to each of these drawables that exists.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    /**
     * The model currently applied; setShapeAppearanceModel replaces it.
     */
    public ShapeAppearanceModel shapeModel;
    public int insetBottom;
    public int insetTop;
    public int insetLeft;
    public int insetRight;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public MaterialShapeDrawable backgroundDrawable;
    public RippleDrawable rippleDrawable;
    /**
     * Both flags start false.
     */
    public boolean isBackgroundSet = false;
    public boolean isStrokeSet = false;
    public boolean checkable;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeModel = shapeAppearanceModel;
    }

    /**
     * Picks the front shape from the ripple. Three or more layers give layer 2, exactly two layers
     * give layer 1, and a missing or one-layer ripple gives null.
     */
    public final ShapeListener getFrontShapeDrawable() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                return (ShapeListener) this.rippleDrawable.getDrawable(2);
            }
            return (ShapeListener) this.rippleDrawable.getDrawable(1);
        }
        return null;
    }

    public final MaterialShapeDrawable getShapeBackground(boolean front) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // Unwraps layer 0 down to the inner layer list, so this cast chain fails if layer 0
            // was built differently. front = true picks index 0; false picks index 1.
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable())
                    .getDrawable(!front ? 1 : 0);
        }
        return null;
    }

    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        // The model is stored first, so it is kept even when no drawable exists yet to receive it.
        this.shapeModel = shapeAppearanceModel;
        // Each target is checked for null because the ripple may be absent or have too few layers.
        if (getShapeBackground(false) != null) {
            getShapeBackground(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeBackground(true) != null) {
            getShapeBackground(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getFrontShapeDrawable() != null) {
            getFrontShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }
}
