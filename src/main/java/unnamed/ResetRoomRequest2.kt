/*
 * Resets the current IM room by building reset parameters from the controller's session key, the
 * type and the room id, then running ResetRoomRequest. If that succeeds with code 1, it posts a
 * sticky RoomUpdateEvent(-644).
 */
package unnamed

import unnamed.EventBus as EventBus3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.CallCounter

class ResetRoomRequest2(
    private val imRoomController: ImRoomController2,
    private val type: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params: Map<String, Any?> = ApiConfig2.buildResetParams(imRoomController.getRoomSession().sessionKey, type, imRoomController.getRoomId())
        coroutineScope(ResetRoomRequest(true, params)).let {
            // An error result is dropped without posting any event.
            if (it is Result.Success<*>) {
                if ((it.data as ResetUserData).code == 1) {
                    EventBus3.getDefault().post(EventBus3.RoomUpdateEvent(-644).apply {
                        this.isSticky = true
                    })
                }
            }
        }
    }
}
