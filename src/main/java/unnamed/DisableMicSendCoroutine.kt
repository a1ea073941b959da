/*
 * Takes the room id from the controller, builds mic parameters for the seat, user and state
 * through RoomRepository, and awaits DisableMicCoroutine with true and those parameters in a child
 * coroutineScope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.CallCounter

class DisableMicSendCoroutine(
    private val controller: ImRoomController,
    private val micSeat: Int,
    private val userId: Int,
    private val micState: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val roomId = controller.getRoomId()
        val params = RoomRepository.buildMicParams(roomId, micSeat, userId, micState)
        coroutineScope(DisableMicCoroutine(true, params))
    }
}
