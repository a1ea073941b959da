/*
 * Holds animation state as an observable value. The current value lives in a Compose state holder,
 * while the velocity, the frame timestamps and the running flag are plain mutable fields. Readers
 * go through getValue. The velocity vector is turned back into the value type by the type
 * converter only when printing. The short constructor decodes a bitmask of defaulted arguments
 * into the full constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.State;

public final class AnimationState3<T, V extends Vector> implements State<T> {
    public final TypeConverter<T, V> typeConverter;
    public final ValueState valueState;
    /**
     * Kept in the converter's vector form, not as a T.
     */
    public V velocityVector;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean isRunning;

    /**
     * Reads through the state holder so Compose readers observe changes to the value.
     */
    @Override
    public final T getValue() {
        return (T) this.valueState.getValue();
    }

    /**
     * The velocity is shown in the value type by running the stored vector through the converter.
     */
    @Override
    public final String toString() {
        return "AnimationState(value=" + this.getValue() + ", velocity=" + this.typeConverter.convertFromVector().invoke(this.velocityVector) + ", isRunning=" + this.isRunning + ", lastFrameTimeNanos=" + this.lastFrameTimeNanos + ", finishedTimeNanos=" + this.finishedTimeNanos + ')';
    }

    public AnimationState3(TypeConverter<T, V> typeConverter, T initialValue, V initialVelocity,
                           long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
        Intrinsics.checkNotNullParameter(typeConverter, "typeConverter");
        this.typeConverter = typeConverter;
        this.valueState = ComposeFunctions.stateOf(initialValue);
        // A given velocity is copied, so later changes to the caller's vector do not leak in. With
        // no velocity, a vector is built from the converter and the initial value.
        this.velocityVector = (initialVelocity != null) ? (V) ComposeFunctions.copyVector(initialVelocity) : (V) VectorHelper.createVector(typeConverter, initialValue);
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = isRunning;
    }

    /**
     * Bits of n mark arguments to default. Bit 4 drops the velocity, and bits 8 and 0x10 set the
     * last-frame and finished times to Long.MIN_VALUE; otherwise those times start at 0. isRunning
     * always starts false. For example, n = 0x1C gives a derived velocity and both times at
     * Long.MIN_VALUE.
     */
    public AnimationState3(TypeConverter typeConverter, Object obj, Vector velocity, int n) {
        this((TypeConverter) typeConverter, (T) obj, (V) (((n & 4) != 0) ? null : velocity),
                (0x8 & n) != 0 ? Long.MIN_VALUE : 0L,
                (n & 0x10) != 0 ? Long.MIN_VALUE : 0L,
                false);
    }
}
