/*
 * Zero-argument lambda that brings an animation state in line with a target expanded flag and two
 * float holders. When the flag differs, it flips the flag, resets progress to 0 and animates to
 * the stored value, or to 0 when collapsing. It then copies minValue into the offset.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ExpandAnimationAction extends Lambda implements Producer {
    public final boolean expanded;
    public final AnimationState2 state;
    public final FloatHolder2 minValue;
    public final FloatHolder2 maxValue;

    public ExpandAnimationAction(AnimationState2 animationState2, boolean expanded, FloatHolder2 expandedTransition, FloatHolder2 contractedTransition) {
        super(0);
        this.state = animationState2;
        this.expanded = expanded;
        this.minValue = expandedTransition;
        this.maxValue = contractedTransition;
    }

    @Override
    public final Object invoke() {
        if (state.isExpanded() != expanded) {
            state.expandedState.setValue(expanded);
            state.progressState.setValue(0.0f);
            state.animateTo(expanded ? ((Number)state.valueState.getValue()).floatValue() : 0.0F);
        }

        state.offsetState.setValue(minValue.value);

        // A new maxValue is always stored, but it is animated to only while the state is expanded.
        if (((Number)state.valueState.getValue()).floatValue() != maxValue.value) {
            state.valueState.setValue(this.maxValue.value);
            if (state.isExpanded()) {
                state.animateTo(this.maxValue.value);
            }
        }
        return Unit.INSTANCE;
    }
}
