/*
 * Drives an ExpandIndicator.ExpandState from an Android Animation: on every frame it moves the
 * state's value, target and fraction by the interpolated time, calling update after each change so
 * observers see each field move.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    public final ExpandIndicator.ExpandState state;

    public ExpandAnimation(ExpandIndicator.ExpandState expandState) {
        this.state = expandState;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        ExpandIndicator.ExpandState state = this.state;
        // The target is a count, not a multiple of 0.8: floor(base / 0.8) + 1, so base 1.0 gives
        // floor(1.25) + 1 = 2.0.
        float nextWholeTarget = (float) (Math.floor(state.base / 0.8f) + 1.0);

        float interpolatedValue = StateHelpers.interpolate(state.end, state.start, interpolatedTime, state.start);
        state.value = interpolatedValue;
        state.update();

        float interpolatedTarget = StateHelpers.interpolate(nextWholeTarget, state.base, interpolatedTime, state.base);
        state.target = interpolatedTarget;
        state.update();

        // The fraction runs from 1 at the start to 0 at the end, and update is called only when it
        // actually changes.
        float interpolatedFraction = 1.0f - interpolatedTime;
        if (interpolatedFraction != state.fraction) {
            state.fraction = interpolatedFraction;
            state.update();
        }
    }
}
