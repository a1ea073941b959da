/*
 * Replaces the stored focus interaction: when a source exists, an unfocus for the old one and then
 * a new Focus are emitted; the new one is stored either way, and the action finally runs with
 * null.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.runtime.MutableState

suspend fun FocusableInteractionEffect(
    interactionSource: MutableInteractionSourceImplOV?,
    previousInteraction: MutableState<FocusInteraction?>,
    scope: SuspendAction
) {
    previousInteraction.value?.let { oldValue ->
        interactionSource?.tryEmit(UnfocusInteraction(oldValue))
        previousInteraction.value = null
    }

    val newInteraction =  FocusInteraction.Focus()

    if (interactionSource == null) {
        previousInteraction.value = newInteraction
    } else {
        interactionSource.tryEmit(newInteraction)
        previousInteraction.value = newInteraction
    }
    scope.execute(null)
}
