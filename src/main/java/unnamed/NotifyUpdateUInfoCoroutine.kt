/*
 * Reads the room id, builds RoomApi.notifyUpdateUInfo parameters carrying it, sends them through
 * the plain Retrofit client, and updates the shared ReadTracker counter between steps.
 */
package unnamed

import app.common.ReadTracker
import app.core.RequestSigner
import app.room.notifyUpdateSuspendCoroutine

internal suspend fun NotifyUpdateUInfoCoroutine(roomHost: SendGiftViewModel) {
    // Shared counter update run on every entry into the coroutine
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val rid = roomHost.roomId
    // Each update divides by 13, then inverts the bits: 26 becomes 2, then -3.
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val params = ApiParams.buildActionParams("Action/RoomApi.notifyUpdateUInfo")
    params["rid"] = rid

    RequestSigner.plainRetrofit.run { notifyUpdateSuspendCoroutine(true, params) }
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
}
