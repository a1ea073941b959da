/*
 * Springs the indicator position from its current value to a target offset, writing each animated
 * frame into positionState.
 */
package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.MutatePriority

suspend fun PullRefreshAnimateIndicator(
    state: AnimationState2,
    targetOffset: Float
) = state.mutatorMutex.mutate(MutatePriority.Default) {
    animate(
        initialValue = state.position(),
        targetValue = targetOffset,
        animationSpec = spring(),
        block = { value, _ -> state.positionState.value = value }
    )
}
