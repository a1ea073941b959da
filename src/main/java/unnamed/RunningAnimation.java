/*
 * State of one animation in progress: the target, start time and cancel hook are fixed, while the
 * current value and running flag live in state holders and velocity and frame times are plain
 * mutable fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RunningAnimation<T, V extends Value> {
    public final ValueConverter<T, V> typeConverter;
    public final T targetValue;
    public final long startTime;
    public final Producer<Unit> onCancel;
    public final StateHolder valueState;
    public V velocityVector;
    public long lastFrameTime;
    public long finishedTime;
    public final StateHolder runningState;

    public RunningAnimation(Object initialValue, ValueConverter typeConverter, Value initialVelocityVector, long lastFrameTime, Object targetValue, long startTime, Producer onCancel) {
        Intrinsics.checkNotNullParameter(typeConverter, "typeConverter");
        Intrinsics.checkNotNullParameter(initialVelocityVector, "initialVelocityVector");
        this.typeConverter = typeConverter;
        // The cast to T is unchecked, so a target of the wrong type surfaces only where a caller
        // uses it as T.
        this.targetValue = (T) targetValue;
        this.startTime = startTime;
        this.onCancel = onCancel;
        this.valueState = StateUtils.createState(initialValue);
        this.velocityVector = (V) StateUtils.copyVector(initialVelocityVector);
        this.lastFrameTime = lastFrameTime;
        // An animation is constructed with finishedTime at Long.MIN_VALUE and its running flag set
        // to true.
        this.finishedTime = Long.MIN_VALUE;
        this.runningState = StateUtils.createState(Boolean.TRUE);
    }

    public final T getValue() {
        return (T) this.valueState.getValue();
    }
}
