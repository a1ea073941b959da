package unnamed

import app.common.ReadTracker
import app.core.RequestSigner

internal suspend fun NotifyUpdateUInfoCoroutine(roomHost: RoomHost) {
    // Shared counter update run on every entry into the coroutine
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val rid = roomHost.getRoomId()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val params = ApiParams.buildActionParams("Action/RoomApi.notifyUpdateUInfo")
    params["rid"] = rid

    // The response is discarded; the final counter update runs only if this post returns without
    // throwing.
    RequestSigner.plainRetrofit.doRoomPostResponse(true, params)
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
}
