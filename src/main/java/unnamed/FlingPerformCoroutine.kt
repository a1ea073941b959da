/*
 * Runs a decay animation from the initial velocity, passing each frame's position change through
 * the mapper, and returns the velocity left when the decay ends or is cancelled.
 */
package unnamed

import kotlin.math.abs
import androidx.compose.animation.core.AnimationState

suspend fun FlingPerformCoroutine(
    initialVelocity: Float,
    flingBehavior: FlingBehaviorImpl,
    density: FloatMapper
):Float {
    var velocityLeft = initialVelocity
    // Velocities of 1 or less skip the animation and come back unchanged.
    if (abs(velocityLeft) > 1f) {
        var lastValue = 0f
        AnimationState(
            initialValue = 0f,
            initialVelocity = velocityLeft
        ).animateDecay(flingBehavior.flingDecay) {
            val delta = value - lastValue
            val consumed = density.transform(delta)
            lastValue = value
            velocityLeft = this.velocity
            // avoid rounding errors and stop if anything is unconsumed
            if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
        }
    }
    return velocityLeft
}
