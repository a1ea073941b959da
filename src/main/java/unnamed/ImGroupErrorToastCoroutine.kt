/*
 * Reports error code 502 with an empty message for this room through
 * MainDispatcher.notifyRoomError.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import app.runtime.CallCounter

class ImGroupErrorToastCoroutine(
    private val room: ImRoomController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        MainDispatcher.getInstance().notifyRoomError(room.roomId, 502, "")
    }
}
