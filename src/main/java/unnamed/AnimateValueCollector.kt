/*
 * Drains a channel of animation targets until it closes. For each one it launches a coroutine in
 * the given scope that animates the shared Animatable with the spec currently held in targetState.
 * When the animation finishes, it passes the final value to onEnd if one is set.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AnimateValueCollector(
    val source : Channel<Any?>,
    val animatable: Animatable<Any?, AnimationVector>,
    val targetState: State<AnimationSpec<Any?>>,
    val onEnd: State<((Any?) -> Unit)?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val iterator = this.source.iterator()
        while(iterator.hasNext()){
            val value = iterator.next()
            // Prefer a newer target already waiting in the channel.
            val data = this.source.tryReceive().getOrNull()
            val data1 = data ?: value
            scope.launch {
                // A target equal to the current one is skipped, so repeated values do not restart
                // the animation.
                if(this@AnimateValueCollector.animatable.targetValue == data1){
                    return@launch
                }
                // A newer animateTo call cancels this one, and then onEnd is not reached.
                animatable.animateTo(
                    data1,
                    targetState.value
                )
                (onEnd.value)?.invoke(animatable.value)
            }
        }
    }
}
