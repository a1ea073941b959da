/*
 * Collects a stream of UI interactions and turns it into ripple and state-layer animation. Drag
 * start, stop and cancel go straight to the ripple state. Hover, press and focus enters are added
 * to the state layer's list, and each exit removes its matching enter. The last remaining entry
 * decides the layer's current interaction. When that changes, an in or out animation is launched
 * in the given scope, so the collector keeps receiving events. Interactions of any other type
 * return early and change nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.RippleDefaults

internal class RememberUpdatedInstanceTask(
    private val interactionSource: InteractionSource,
    private val rippleState: StateLayer,
) {

    suspend fun run(scope: CoroutineScope) {
        // collect suspends for as long as the source emits, so run only returns when the flow ends
        // or the caller is cancelled.
        interactionSource.interactions.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The cast throws if the flow ever emits something that is not an Interaction.
                val interaction = value as Interaction
                if (interaction is DragStart) {
                    rippleState.drawContent(interaction, scope)
                } else if (interaction is DragStop) {
                    rippleState.drawBackground(interaction.start)
                } else if (interaction is DragCancel) {
                    rippleState.drawBackground(interaction.start)
                } else {
                    val stateLayer = rippleState.stateLayer
                    val data = stateLayer.interactions
                    if (interaction is HoverEnter) {
                        data.add(interaction)
                    } else if (interaction is HoverExit) {
                        data.remove(interaction.enter)
                    } else if (interaction is PressEnter) {
                        data.add(interaction)
                    } else if (interaction is PressExit) {
                        data.remove(interaction.enter)
                    } else if (interaction is FocusEnter) {
                        data.add(interaction)
                    } else if (interaction is FocusExit) {
                        data.remove(interaction.enter)
                    } else {
                        if (interaction !is FocusCancel) {
                            return
                        }
                        data.remove(interaction.enter)
                    }

                    // The newest remaining enter wins. For example, after hover then press, the
                    // press is current. When the press exits, the hover becomes current again.
                    val latest = data.lastOrNull()
                    if (stateLayer.currentInteraction != latest) {
                        if (latest != null) {
                            val alpha = stateLayer.alpha
                            // The target alpha depends on the type of the event just received. The
                            // animation spec below depends on latest instead.
                            val targetAlpha =
                                if (interaction is HoverEnter) alpha.value.hoveredAlpha else if (interaction is PressEnter) alpha.value.pressedAlpha else if (interaction is FocusEnter) alpha.value.focusedAlpha else 0.0f
                            // Press and focus animate in with RippleAnimationTimes(45). Hover and
                            // any other type use RippleDefaults.defaultSpec.
                            val spec =
                                if (latest is HoverEnter) RippleDefaults.defaultSpec else if (latest is PressEnter) RippleAnimationTimes(
                                    45,
                                    easing = EasingHolder.defaultEasing
                                ) else if (latest is FocusEnter) RippleAnimationTimes(
                                    45,
                                    easing = EasingHolder.defaultEasing
                                ) else RippleDefaults.defaultSpec
                            // Launched rather than awaited, so the next interaction can be handled
                            // while this animation runs.
                            scope.launch { animateRippleIn(stateLayer, targetAlpha, spec) }
                        } else {
                            val previous = stateLayer.currentInteraction
                            // Only a previous FocusEnter takes the 150 spec. HoverEnter,
                            // PressEnter and any other type all fall to the default spec.
                            val spec =
                                if (previous is HoverEnter || previous is PressEnter || !(previous is FocusEnter)) RippleDefaults.defaultSpec else RippleAnimationTimes(
                                    150,
                                    easing = EasingHolder.defaultEasing
                                )
                            scope.launch { animateRippleOut(stateLayer, spec) }
                        }
                        // The new value is stored here so the next event compares against it and
                        // does not start the same animation twice.
                        stateLayer.currentInteraction = latest
                    }
                }
            }
        })
    }
}
