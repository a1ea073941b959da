package unnamed

import app.room.HeartbeatSuspendTask
import app.core.RequestSigner
import kotlinx.coroutines.CoroutineScope

suspend fun RoomHeartbeatCoroutine(
    scope: CoroutineScope,
    groupChatPresenter: SendGiftViewModel
) {
    while (true) {
        // The wait comes before each heartbeat. The loop stops once auto-reconnect is off or the
        // scope is no longer active.
        if (groupChatPresenter.autoReconnect && scope.isActive) {
            CoroutineHelpers.delay(groupChatPresenter.timeout)
        } else {
            return
        }

        val rid = groupChatPresenter.roomId()
        val params = RequestParams.create("Action/RoomApi.heartbeat")
        params["rid"] = rid
        RequestSigner.api
        // Only error 30002 is acted on; all other results are ignored.
        when (val rs = CoroutineHelpers.withScope(HeartbeatSuspendTask(true, null, params))) {
            is Result.Error -> {
                // error 30002 triggers the reconnect task
                if (rs.errorCode == 30002) {
                    // Rechecked because auto-reconnect can change during the delay and the
                    // request.
                    if (groupChatPresenter.autoReconnect) {
                        groupChatPresenter.sendResEvent(ReconnectTask(groupChatPresenter, null))
                    }
                }
            }

            else -> {}
        }
    }
}
