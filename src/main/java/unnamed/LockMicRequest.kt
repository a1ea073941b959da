/*
 * Sends a lock-mic action for a seat in the view model's current room, with parameters built from
 * the room id, seat position, operation and mic type.
 */
package unnamed

import app.common.ReadTracker
import app.core.RequestSigner
import app.room.lockMic

class LockMicRequest(
    private val owner: SendGiftViewModel,
    private val pos: Int,
    private val op: Int,
    private val micType: Int,
) {
    suspend fun invokeSuspend() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val rid = owner.roomId
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Each key is sent exactly as written, so renaming rid, pos, op or micType changes the
        // request.
        val httpParams = ApiParams.buildActionParams("Action/RoomApi.lockMic")
        httpParams.put("rid", rid)
        httpParams.put("pos", pos)
        httpParams.put("op", op)
        httpParams.put("micType", micType)
        val plainRetrofit = RequestSigner.plainRetrofit
        lockMic(true, httpParams)
    }
}
