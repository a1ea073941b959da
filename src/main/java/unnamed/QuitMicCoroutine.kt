/*
 * Builds quit-mic parameters from the room's id, microphone index, user id and status, then runs
 * QuitMicCall with its flag set to true inside a child coroutine scope, discarding its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.CallCounter

class QuitMicCoroutine(
    private val room: ImRoomController,
    private val micIndex: Int,
    private val userId: Int,
    private val status: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = CallCounter.readCount.div(13).inv()
        val roomId = room.roomId
        val params: Map<String, Any> = ParamsBuilder.buildQuitMicParams(roomId, micIndex, userId, status)
        coroutineScope(QuitMicCall(true, params))
    }
}
