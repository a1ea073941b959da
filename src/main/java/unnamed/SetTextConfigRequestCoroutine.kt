/*
 * Builds text-config params from the controller's roomId and textConfig, then runs
 * SetTextConfigCoroutine, given true and those params, inside a supervisorScope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import app.runtime.CallCounter

class SetTextConfigRequestCoroutine(
    private val controller: ImRoomController,
    private val textConfig: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params = ParamsBuilder.buildTextConfigParams(controller.roomId, textConfig)

        supervisorScope(SetTextConfigCoroutine(true, params))
    }
}
