/*
 * Sends a heartbeat POST for the room every heartbeatInterval, and waits one interval before the
 * first send. It stops once the room is no longer joined or the scope is inactive.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.supervisorScope

class HeartbeatSender(private val room: ImRoomController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!room.isJoined || !scope.isActive) return
        delay(room.heartbeatInterval)
        while (true) {

            val params = ApiConfig2.heartbeatParams(room.roomId);
            // An error result never ends the loop. Only code 30002 gets extra handling below.
            val ret = supervisorScope(RoomPostCall(encrypt = true, params = params))
            if (ret is Result.Error) {
                // Error code 30002 is handed to HeartbeatCoroutine while the room is still joined
                if (ret.code == 30002 && room.isJoined) {
                    room.sendResEvent(HeartbeatCoroutine(room = room))
                }
            }
            // The check runs after each send, so leaving the room stops the loop before the next
            // wait.
            if (!room.isJoined || !scope.isActive) return
            delay(room.heartbeatInterval)
        }
    }
}
