/*
 * Copies each float value produced by a ValueAnimator into the alpha of the owner's c_3 field,
 * once per animation frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.a_2 owner;

    public AlphaUpdateListener(com.google.android.material.textfield.a_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator was built with float values; an animator of another value
        // type would throw ClassCastException here.
        float value = (Float) animation.getAnimatedValue();
        this.owner.c_3.setAlpha(value);
    }
}
