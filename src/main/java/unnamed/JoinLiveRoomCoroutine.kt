/*
 * Joins a live room: resets the group id, sets session state 200, sends the join request, and
 * joins the group if the controller accepts the response while the scope is still active.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import org.json.JSONObject

class JoinLiveRoomCoroutine(
    private val controller: ImRoomController,
    private val type: Int,
    private val groupId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cleared first, so the blank check below passes only if a group id is set after this
        // point.
        controller.groupId = ""
        controller.roomSession.sessionState = 200
        val t0 = SystemClock.elapsedRealtime()
        val t1 = JSONObject()
        val params = RoomParams.build(type, groupId)
        val result = coroutineScope(JoinLiveRoomCoroutine2(true, params))
        controller.roomSession.setJoinResult(type)
        if (controller.handleJoinRoomRespFor(result, t0, "live") && scope.isActive) {
            // 仅在群组 id 非空时加入群组
            if (!controller.groupId.isNullOrBlank()) {
                controller.startJoinGroup(t1, t0, "live")
            }
        }
    }
}
