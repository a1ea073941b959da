/*
 * Builds bomb-config parameters for the room and runs BombConfigCoroutine in a supervisor scope.
 * On success, it stores the returned value as the current user's UserInfo.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

class BombConfigSender(private val room: ImRoomController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = ApiConfig2.bombConfigParams(room.roomId);

        val ret = supervisorScope(BombConfigCoroutine(debugEnabled = true, params = params))
        if (ret is Result.Success) {
            AppContext2.getUser().userInfo = ret.value as UserInfo
        }
    }
}
