/*
 * Adapts a float-based animation spec to the vector animation interface by building one underlying
 * Animations spec at construction and forwarding every query to a FloatAnimationDelegate that
 * wraps it. The constructor picks the spec type from whether a third value is supplied, and after
 * that the object holds no mutable state, so each result depends only on the arguments of that
 * call. The Value parameters are null-checked before the delegate sees them.
 */
package unnamed;

import androidx.compose.animation.core.Animations;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationSpecWrapper<V extends Value> implements VectorAnimationSpec {
    public final FloatAnimationDelegate<V> delegate;

    public AnimationSpecWrapper(float valueFrom, float valueTo, V fixedExposed) {
        Animations animationSpec;
        // With a non-null fixedExposed the spec is an IndexedItemList that carries it alongside
        // the from/to range; with null it is a UniformAnimations over the range alone.
        if (fixedExposed != null) {
            animationSpec = new IndexedItemList(valueFrom, valueTo, fixedExposed);
        } else {
            animationSpec = new UniformAnimations(valueFrom, valueTo);
        }
        this.delegate = new FloatAnimationDelegate<>(animationSpec);
    }

    @Override
    public final boolean isInfinite() {
        // The getClass call only forces a null check on delegate; the spec always reports itself
        // as finite.
        this.delegate.getClass();
        return false;
    }

    @Override
    public final Value valueAtTime(long playTimeNanos, Value initialValue, Value targetValue, Value initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        // Value, velocity and duration queries each hand the same four or three arguments straight
        // to the delegate, which holds the spec chosen in the constructor.
        return ((FloatAnimationDelegate) this.delegate).valueAtTime(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final Value velocityAtTime(long playTimeNanos, Value initialValue, Value targetValue, Value initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        return ((FloatAnimationDelegate) this.delegate).velocityAtTime(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final Value endVelocity(Value initialValue, Value targetValue, Value initialVelocity) {
        // Only initialValue and targetValue are checked here; initialVelocity is passed on to the
        // delegate as given.
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        return ((FloatAnimationDelegate) this.delegate).endVelocity(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final long durationNanos(Value initialValue, Value targetValue, Value initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        return ((FloatAnimationDelegate) this.delegate).durationNanos(initialValue, targetValue, initialVelocity);
    }
}
