/*
 * Each frame, sets the ring state's start trim, end trim and rotation from the interpolated time,
 * on top of their base values, and invalidates after each write. It then turns the whole drawable.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class SpinnerAnimation extends Animation {
    public final SpinnerDrawable drawable;
    public final SpinnerDrawable.ExpandState ringState;

    public SpinnerAnimation(SpinnerDrawable drawable, SpinnerDrawable.ExpandState expandState) {
        this.drawable = drawable;
        this.ringState = expandState;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        SpinnerDrawable.ExpandState expandState = this.ringState;
        float radians = (float) Math.toRadians(expandState.progress / (expandState.radius * 6.283185307179586d));
        float startTrimBase = expandState.startTrimBase;
        float endTrimBase = expandState.endTrimBase;
        float rotationBase = expandState.rotationBase;
        // The start trim grows by up to 0.8 minus the value derived from progress and radius. The
        // end trim grows by up to a full 0.8.
        expandState.startTrim = SpinnerDrawable.startInterpolator.getInterpolation(interpolatedTime) * (0.8f - radians) + startTrimBase;
        expandState.invalidate();
        expandState.endTrim = SpinnerDrawable.endInterpolator.getInterpolation(interpolatedTime) * 0.8f + endTrimBase;
        expandState.invalidate();
        expandState.rotation = (0.25f * interpolatedTime) + rotationBase;
        expandState.invalidate();
        SpinnerDrawable spinnerDrawable = this.drawable;
        // This equals (rotationCount + interpolatedTime) × 144 degrees, which is 360 at
        // rotationCount 2 and time 0.5.
        spinnerDrawable.rotation = (spinnerDrawable.rotationCount / 5.0f) * 720.0f + (interpolatedTime * 144.0f);
        spinnerDrawable.invalidateSelf();
    }
}
