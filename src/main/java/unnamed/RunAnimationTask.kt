/*
 * Runs one animation of an Animatable toward the spec's target value and returns an
 * AnimationResult with its end reason. Each frame copies the animation state into the animatable
 * and then checks it against the bounds. A clamped value is written back, reported once through
 * onFrame, and ends the run early. Velocity, last frame time and the running flag are reset
 * whether the run ends normally or is cancelled.
 */
package unnamed

import java.util.concurrent.CancellationException
import androidx.compose.animation.core.AnimationSpec

internal class RunAnimationTask(
    private val animatable: Animatable<Any?, AnimationVector>,
    private val target: Any?,
    private val animationSpec: AnimationSpec<Any?, AnimationVector>,
    private val startTime: Long,
    private val onFrame: ((Animatable<Any?, AnimationVector>) -> Unit)?,
) {
    suspend fun run(): AnimationResult<Any?, AnimationVector> {
        // Written from inside the frame callback. It lets the code after animate tell a bounds
        // stop from a normal end.
        var finishedFlag = false
        try {
            val state = animatable.state
            state.velocityVector = animatable.converter.convertToVector(target)
            val targetValue = animationSpec.targetValue
            animatable.valueState.value = targetValue
            animatable.isRunning.value = true
            val current = animatable.state
            // The velocity vector is copied so that frame updates to this state do not write into
            // the animatable's own vector.
            val animationState = AnimationState3(
                current.converter,
                current.value,
                current.velocityVector.copy(),
                current.lastFrameTimeNanos,
                Long.MIN_VALUE,
                current.isRunning,
            )
            animationState.animate(
                animationSpec,
                startTime
            ) {
                updateState(animatable.state)
                // When the value lies outside the bounds, it is replaced by the clamped value in
                // both states. The running flag is then cleared and onCancel ends the animation
                // after this frame.
                val result = animatable.clampToBounds(value)
                if (result != value) {
                    animatable.state.valueState.value = result
                    animationState.valueState.value = result
                    onFrame?.invoke(animatable)
                    isRunningState.value = false
                    onCancel()
                    finishedFlag = true
                } else {
                    onFrame?.invoke(animatable)
                }
            }
            // 1 when the value had to be clamped, 2 otherwise
            val endReason = if (!finishedFlag) 2 else 1
            finishAnimation(animatable)
            return AnimationResult(animationState, endReason)
        } catch (e: CancellationException) {
            // Cleanup runs before rethrowing, so a cancelled run still leaves the animatable
            // marked as not running.
            finishAnimation(animatable)
            throw e
        }
    }

    private fun finishAnimation(animatable: Animatable<Any?, AnimationVector>) {
        val c = animatable.state
        c.velocityVector.reset()
        // Long.MIN_VALUE is the same frame-time value the new animation state is built with above.
        c.lastFrameTimeNanos = Long.MIN_VALUE
        animatable.isRunning.value = false
    }
}
