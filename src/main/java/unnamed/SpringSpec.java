/*
 * Immutable spring animation settings: a damping ratio, a stiffness and an optional visibility
 * threshold. vectorize converts the threshold with the given converter and wraps all three in an
 * AnimationSpecWrapper. equals and hashCode both cover all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SpringSpec<T> implements ResultCallback5<T>
{

    public final float dampingRatio;

    public final float stiffness;

    public final T visibilityThreshold;

    public SpringSpec()
    {
        // Mask 7 sets all three default bits: damping 1.0, stiffness 1500.0 and a null threshold.
        this(null, 7);
    }

    @Override
    public final boolean equals(Object other)
    {
        boolean equals = false;
        if (other instanceof SpringSpec)
        {
            SpringSpec that = (SpringSpec) other;
            // Floats compare with ==, so a NaN ratio or stiffness never equals itself.
            boolean dampingEquals = that.dampingRatio == this.dampingRatio;
            boolean stiffnessEquals = that.stiffness == this.stiffness;
            if (dampingEquals && stiffnessEquals && Intrinsics.areEqual(that.visibilityThreshold, this.visibilityThreshold))
                equals = true;
        }

        return equals;
    }

    @Override
    public final <V extends Vector> AnimationSpecWrapper<V> vectorize(TypeConverter<T, V> converter)
    {
        Intrinsics.checkNotNullParameter(converter, "converter");
        T obj = this.visibilityThreshold;
        // A null threshold stays null instead of going through the converter.
        return new AnimationSpecWrapper<>(this.dampingRatio, this.stiffness, obj == null ? null : (Vector) converter.toVector().invoke(obj));
    }

    @Override
    public final int hashCode()
    {
        T obj = this.visibilityThreshold;
        // Threshold hash times 31, then damping folded in by hashFloat, then the stiffness bits
        // added.
        int result = (obj == null ? 0 : obj.hashCode()) * 31;
        result = StateHelpers.hashFloat(this.dampingRatio, result, 31);
        result = Float.floatToIntBits(this.stiffness) + result;
        return result;
    }

    public SpringSpec(float dampingRatio, float stiffness, T visibilityThreshold)
    {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    public SpringSpec(Object obj, int i)
    {
        // Bit 1 selects damping 1.0 and bit 2 selects stiffness 1500.0, while a clear bit gives 0.
        // Bit 4 drops obj for null; mask 3, for example, keeps obj as the threshold.
        this((i & 1) != 0 ? 1.0f : 0.0f, (i & 2) != 0 ? 1500.0f : 0.0f, (T) ((i & 4) != 0 ? null : obj));
    }
}
