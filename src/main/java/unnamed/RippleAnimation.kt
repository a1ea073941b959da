package unnamed

import androidx.compose.runtime.MutableState

class RippleAnimation(
    var origin: Offset,
    val radius: Float,
    val bounded: Boolean,
) {
    var startRadius: Float? = null
    var endRadius: Float? = null
    var target: Offset? = null

    /**
     * Each animatable runs from 0 to 1 on entry; only alpha returns to 0 on exit.
     */
    val radiusAnimatable: Animatable<Float, FloatAnimationVector> = animatableOf(0.0f)
    val alphaAnimatable: Animatable<Float, FloatAnimationVector> = animatableOf(0.0f)
    val positionAnimatable: Animatable<Float, FloatAnimationVector> = animatableOf(0.0f)
    val finished: DeferredResult<Unit> = DeferredResult(null)
    val finishRequested: MutableState<Boolean> = mutableStateOf(false)
    val disposed: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Runs the ripple: animates it in, marks the finish as requested,
     * waits until [finished] completes and then animates it out.
     */
    suspend fun animate() {
        // coroutineScope returns only after all three launches complete, so finishRequested turns
        // true once the ripple is fully in.
        coroutineScope {
            // The ripple growing
            launch {
                radiusAnimatable.animateTo(1.0f)
            }
            // The ripple appearing
            launch {
                alphaAnimatable.animateTo(1.0f)
            }

            // Concurrently animate position effects
            launch {
                positionAnimatable.animateTo(1.0f)
            }
        }

        finishRequested.setValue(true)

        // Wait until the animation is marked as finished
        finished.await()

        // The fade-out waits on finished, so it never runs while finished stays pending.
        coroutineScope {
            // The ripple disappearing
            launch {
                alphaAnimatable.animateTo(0.0f)
            }
        }
    }

}
