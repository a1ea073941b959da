/*
 * Handles a fling velocity for an AnimationState2 bound as the receiver, and returns how much of
 * the velocity it consumed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class ScrollAnimationFunction extends BoundReceiverFunction implements Function2 {

    public ScrollAnimationFunction(Object executable) {
        super(executable);
    }

    @Override
    public final Object invoke(Object velocity, Object continuation) {
        float velocityValue = ((Number) velocity).floatValue();
        Continuation continuation2 = (Continuation) continuation;
        AnimationState2 state = (AnimationState2) this.receiver;

        float consumed = 0f;
        // While the state is active nothing happens and 0 is returned.
        if (!state.isActive()) {
            if (state.getOffset() > state.getThreshold()) {
                state.onThresholdReached.getValue().invoke();
            }

            state.animateTo(0f);
            // dragDistance is read before it is reset below. For example, a velocity of 500 after
            // a drag of 40 returns 500, while a velocity of -300 or a zero drag returns 0.
            consumed = (state.getDragDistance() == 0f || velocityValue < 0f) ? 0f : velocityValue;
            state.dragDistance.setValue(0f);
        }

        return consumed;
    }
}
