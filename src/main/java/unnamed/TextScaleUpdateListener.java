/*
 * Scales a text view on both axes to each value its animator reports, so one float animation zooms
 * the whole text evenly.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TextScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView view;

    public TextScaleUpdateListener(TextView textView) {
        this.view = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must emit Float values, or this cast throws.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        TextView textView = this.view;
        textView.setScaleX(floatValue);
        textView.setScaleY(floatValue);
    }
}
