package unnamed

import app.room.DelAnimSuspend
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Removes the admin role of uid in the joined room.
 */
class CancelAdminAction(val uid: Int, val room: SendGiftViewModel, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DelAdminRequest.delAdminRequest(room, uid)
    }
}

/**
 * Makes uid an admin of the joined room.
 */
class SetAdminAction(val uid: Int, val room: SendGiftViewModel, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = ApiParams.buildActionParams("room.addRole")
        params["rid"] = room.roomId
        params["fromUserId"] = uid
        params["type"] = "admin"
        DelAnimSuspend(true, params)
    }
}
