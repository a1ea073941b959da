/*
 * Wraps a SwipeableV2State over AnchorValue anchors and adds a rule that can forbid HalfExpanded.
 * animateTo and hide start an anchor animation from the last recorded velocity and follow the
 * coroutine suspension convention.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.animation.core.AnimationSpec;

public final class SwipeState {
    public final AnimationSpec<Float> animationSpec;
    public final SwipeableV2State<AnchorValue> anchoredState;
    public final boolean skipHalfExpanded;

    public SwipeState(final AnimationSpec animationSpec, final AnchorValue initialValue, final Function1 confirmStateChange, final boolean skipHalfExpanded) {
        this.animationSpec = animationSpec;
        this.skipHalfExpanded = skipHalfExpanded;
        this.anchoredState = new SwipeableV2State<AnchorValue>(initialValue, animationSpec, confirmStateChange);
        // The check runs after anchoredState is built, so an invalid combination still throws
        // before the SwipeState can be used.
        if (skipHalfExpanded && initialValue == AnchorValue.HalfExpanded) {
            throw new IllegalArgumentException("The initial value must not be set to HalfExpanded if skipHalfExpanded is set to true.".toString());
        }
    }

    public static Object animateTo(final SwipeState state, final AnchorValue targetValue, final Continuation continuation) {
        // The animation starts from lastVelocity, so motion continues at the speed last recorded
        // instead of starting from rest.
        final float floatValue = ((Number) state.anchoredState.lastVelocity.getValue()).floatValue();
        Object result = state.anchoredState.animateTo(targetValue, floatValue, continuation);
        // A suspended call returns COROUTINE_SUSPENDED unchanged so the caller suspends; any
        // completed result is replaced by Unit.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        return result;
    }

    public final Object hide(final Continuation<? super Unit> continuation) {
        Object animateTo = animateTo(this, AnchorValue.Hidden, continuation);
        if (animateTo != CoroutineSingletons.COROUTINE_SUSPENDED) {
            animateTo = Unit.INSTANCE;
        }
        return animateTo;
    }
}
