/*
 * Builds notify-update parameters from the room id and runs NotifyUpdateCoroutine in a supervisor
 * scope, discarding its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

class NotifyUpdateUInfoSender(private val room: ImRoomController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = RoomRepository.notifyUpdateParams(room.roomId);

        supervisorScope(NotifyUpdateCoroutine(debugEnabled = true, params = params))
    }
}
