/*
 * Wraps a fixed-duration vector animation spec so that it repeats without end, starting at an
 * offset. getPlayTimeNanos folds any play time into one iteration of the wrapped spec. valueAt and
 * velocityAt hand that folded time to the wrapped spec. The total duration is reported as
 * Long.MAX_VALUE, and isInfinite returns true.
 */
package unnamed;

public final class DelayedSpec<V extends VectorValue> implements VectorSpec<V> {
    public final DurationVectorSpec<V> spec;
    public final int repeatMode;
    public final long durationNanos;
    public final long delayNanos;

    public DelayedSpec(DurationVectorSpec spec, int repeatMode, long delay) {
        this.spec = spec;
        this.repeatMode = repeatMode;
        int duration = spec.getDurationMillis();
        // One iteration covers the wrapped spec's delay plus its duration, converted from
        // milliseconds to nanoseconds; for example, 100 ms and 300 ms give 400,000,000 ns.
        this.durationNanos = (spec.getDelayMillis() + duration) * 1000000L;
        // Also converted from milliseconds; it is added to every play time, so a positive value
        // starts the animation partway into its first iteration.
        this.delayNanos = delay * 1000000L;
    }

    // Maps the play time onto one iteration; in reverse mode odd iterations run backwards
    public final long getPlayTimeNanos(long playTime) {
        long delay = this.delayNanos;
        long shifted = playTime + delay;
        // Times at or before the shifted start clamp to 0.
        if (shifted <= 0) {
            return 0;
        }
        long duration = this.durationNanos;
        // A wrapped spec whose delay plus duration is zero makes this division throw
        // ArithmeticException.
        long iteration = shifted / duration;
        // Example with a 400 ms iteration: shifted 900 ms is iteration 2, which is even, giving
        // 100 ms; shifted 500 ms is iteration 1, giving 100 ms when repeatMode is 1, and otherwise
        // 800 - 500 = 300 ms.
        if (this.repeatMode == 1 || iteration % 2 == 0) {
            return shifted - (iteration * duration);
        }
        return ((iteration + 1) * duration) - shifted;
    }

    @Override
    public final boolean isInfinite() {
        return true;
    }

    @Override
    public final V velocityAt(long playTime, V initialValue, V targetValue, V initialVelocity) {
        // Past the first iteration, the velocity passed to the wrapped spec comes from a recursive
        // call at time durationNanos - delayNanos. That call's shifted time equals durationNanos,
        // so it takes the initialVelocity branch and recurses no further.
        return this.spec.velocityAt(getPlayTimeNanos(playTime), initialValue, targetValue, playTime + this.delayNanos > this.durationNanos ? velocityAt(this.durationNanos - this.delayNanos, initialValue, initialVelocity, targetValue) : initialVelocity);
    }

    @Override
    public final V valueAt(long playTime, V initialValue, V targetValue, V initialVelocity) {
        // Uses the same folded time and the same choice of start velocity as velocityAt.
        return this.spec.valueAt(getPlayTimeNanos(playTime), initialValue, targetValue, playTime + this.delayNanos > this.durationNanos ? velocityAt(this.durationNanos - this.delayNanos, initialValue, initialVelocity, targetValue) : initialVelocity);
    }

    @Override
    public final VectorValue endVelocity(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        return VectorSpecs.endVelocity(this, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final long getTotalDurationNanos(V initialValue, V targetValue, V initialVelocity) {
        return Long.MAX_VALUE;
    }
}
