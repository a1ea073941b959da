/*
 * While auto reconnect is on and the scope is active, waits one timeout and then sends a room
 * heartbeat. A failure with code 30002 posts a reconnect task.
 */
package unnamed

import app.room.HeartbeatSuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.RoomHeartbeatCoroutine(
    groupChatPresenter: SendGiftViewModel
) {
    while (true) {
        if (groupChatPresenter.autoReconnect && isActive) {
            delay(groupChatPresenter.timeout)
        } else {
            return
        }

        val rid = groupChatPresenter.roomId
        val params = ApiParams.buildActionParams("Action/RoomApi.heartbeat")
        params["rid"] = rid
        when (val rs = HeartbeatSuspendTask(true, params).firstLoad()) {
            is Result.Error<*> -> {
                // error 30002 triggers the reconnect task
                if (rs.errorCode == 30002) {
                    // Checked again because auto reconnect may have been turned off during the
                    // delay or the request.
                    if (groupChatPresenter.autoReconnect) {
                        groupChatPresenter.sendResEvent(ReconnectTask(groupChatPresenter))
                    }
                }
            }

            else -> {}
        }
    }
}
