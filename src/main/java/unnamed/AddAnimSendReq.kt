/*
 * Builds a config for the controller's current room from animId and the literal "admin". It then
 * runs AddAnimPostCoroutine(true, config) inside supervisorScope and discards whatever that
 * returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import app.runtime.CallCounter

class AddAnimSendReq(private val controller: ImRoomController, private val animId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params = ApiConfig2.luckyNumber.buildConfig(controller.getRoomId(), animId, "admin")
        supervisorScope(AddAnimPostCoroutine(true, params))
    }
}
