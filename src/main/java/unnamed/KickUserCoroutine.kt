/*
 * Builds kick parameters from the controller's room id and the target user id via ApiConfig2, then
 * awaits KickUserCoroutine2 with true and those parameters in a child coroutineScope, discarding
 * its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.CallCounter

class KickUserCoroutine(
    private val controller: ImRoomController,
    private val userId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params = ApiConfig2.buildKickParams(controller.getRoomId(), userId)
        coroutineScope(KickUserCoroutine2(true, params))
    }
}
