/*
 * Builds cancel-call-fans params from the controller's room id and the current user id, then runs
 * CancelCallFansCoroutine2 with them.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * 取消呼叫粉丝
 */
class CancelCallFansCoroutine(
    private val controller: ImRoomController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = RoomRepository.buildCancelCallFansParams(controller.roomId, AppContext2.getInstance().userId)
        // Its result is not inspected.
        coroutineScope(CancelCallFansCoroutine2(true, params))
    }
}
