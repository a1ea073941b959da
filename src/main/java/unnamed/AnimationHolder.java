/*
 * Bundles an animatable packed value seeded from initialValue, the index it belongs to, and a
 * boolean state that starts out false.
 */
package unnamed;

public final class AnimationHolder
{
    public final AnimatableValue<PackedResult, Vector2D> animatable;

    public int index;

    public long initialValue;

    public final MutableValue state;

    public AnimationHolder(int index, long initialValue)
    {

        this.index = index;
        this.animatable = new AnimatableValue<>(new PackedResult(initialValue), VectorConverters.packedSizeConverter, null);
        this.initialValue = initialValue;
        this.state = ResultKt.stateOf(Boolean.FALSE);

    }
}
