/*
 * Animator update listener that passes each animated float to p on the shape drawable held in the
 * bottom sheet behavior's field h.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public SheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        MaterialShapeDrawable shapeDrawable = bottomSheetBehavior.h;
        // While the behavior has no drawable, the frame is skipped.
        if (shapeDrawable != null) {
            shapeDrawable.p(floatValue);
        }
    }
}
