/*
 * A per-frame callback that advances a shared StepAnimationState toward the fixed TARGET_VALUE
 * using the SPEC animation. Each call takes a frame time, works out the play time, writes the new
 * value, velocity and frame time back into the state, and passes the change in value to onUpdate.
 * The state object is read and changed on every call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnimationStepCallback extends Lambda implements Function1 {

    public final StepAnimationState animationState;
    public final float stepSize;
    public final Function1<Float, Unit> onUpdate;

    public AnimationStepCallback(StepAnimationState state, float f, Function1<? super Float, Unit> function1) {
        super(1);
        this.animationState = state;
        this.stepSize = f;
        this.onUpdate = (Function1<Float, Unit>) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        // Long.MIN_VALUE marks a state with no frame yet, so the first call records its own time
        // and the elapsed time starts at zero.
        if (this.animationState.lastFrameTime == Long.MIN_VALUE) {
            this.animationState.lastFrameTime = longValue;
        }
        FloatVector currentValue = new FloatVector(this.animationState.value);
        long round;
        // A zero step size uses the spec's full duration from the current value and velocity as
        // the play time. Otherwise elapsed time is divided by stepSize, e.g. 32,000,000 elapsed
        // with stepSize 2 gives 16,000,000, and only a NaN stepSize reaches the throw.
        if (this.stepSize == 0.0f) {
            round = StepAnimationState.SPEC.getDurationNanos(new FloatVector(this.animationState.value), StepAnimationState.TARGET_VALUE, this.animationState.velocity);
        } else {
            double scaled = (longValue - this.animationState.lastFrameTime) / this.stepSize;
            if (Double.isNaN(scaled)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            round = Math.round(scaled);
        }
        AnimationSpecWrapper<FloatVector> spec = StepAnimationState.SPEC;
        FloatVector targetValue = StepAnimationState.TARGET_VALUE;
        StepAnimationState state = this.animationState;
        // Value and velocity are both computed from the velocity before this frame; velocity is
        // overwritten only after the value call has read it.
        float e = spec.getValueFromNanos(round, currentValue, targetValue, state.velocity).value;
        state.velocity = spec.getVelocityFromNanos(round, currentValue, targetValue, state.velocity);
        state.lastFrameTime = longValue;
        // The delta is old value minus new value, so an increase in value is reported as a
        // negative number.
        float d = state.value - e;
        state.value = e;
        this.onUpdate.invoke(Float.valueOf(d));
        return Unit.INSTANCE;
    }
}
