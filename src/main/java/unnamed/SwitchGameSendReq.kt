/*
 * Passes the controller's room id with game_type 2 and the given little_game_type through
 * RoomInfoHelper.updateRoomInfo. It then runs SwitchGameCoroutine(true, that result) inside
 * supervisorScope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import app.runtime.CallCounter

class SwitchGameSendReq(private val controller: ImRoomController, private val littleGameType: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        supervisorScope(SwitchGameCoroutine(true, RoomInfoHelper.updateRoomInfo(controller.getRoomId(), mutableMapOf<String, Any?>("game_type" to 2, "little_game_type" to littleGameType))))
    }
}
