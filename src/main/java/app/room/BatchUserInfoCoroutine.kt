/*
 * Requests batch profile data for the uids in buffer within brn's room, merges each returned entry
 * into the matching AccountState in userInfos, clears its pending flag and pushes it to the room
 * client. It then resumes an active continuation with true. When that continuation is no longer
 * active, it instead hands mics to onResult if the type and seq are still current.
 */
package app.room

import android.util.SparseArray
import app.core.RequestSigner
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import unnamed.AccountState
import unnamed.Result
import unnamed.SeatInfo

suspend fun kotlinx.coroutines.CoroutineScope.batchUserInfo(
    brn: RoomSignalListener,
    buffer: StringBuffer,
    continuation: kotlinx.coroutines.CancellableContinuation<Boolean>,
    type: Int,
    seq: Long,
    onResult: (List<SeatInfo>) -> Unit,
    mics: List<SeatInfo>,
    userInfos: SparseArray<AccountState>
) {
    app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
    val roomId = brn.client.roomId
    val uidsStr = buffer.toString()
    app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
    val params = RequestSigner.newParams("Action/RoomApi.batchGetUserInfo").apply {
        this["rid"] = roomId
        this["uids"] = uidsStr
    }
    val res =

        if (app.common.RcApplication.getInstance().isProductionEnv) {
            // The production flag only selects which loader sends the same params.
            MicListRequestLoader(true, params)
        } else {
            MicListRequestLoaderAlt(false, params)
        }
    if (res is Result.Success<*>) {
        (res.data as RoomUserInfo.BatchUserRes).list?.forEach { info ->
            val uid = info.uid
            // Returned uids that are missing from userInfos are skipped.
            userInfos.get(uid)?.let { mutableUser ->
                info.applyFull(mutableUser)
                mutableUser.pending = false
                brn.client.updateUser(mutableUser)
            }
        }
        // While a caller still awaits the continuation, onResult is not called. Any exception
        // thrown by the resume is swallowed.
        if (continuation.isActive) {
            try {
                if (continuation.isActive) continuation.resume(true)
            } catch (_: Throwable) {
            }
        } else {
            // With no waiter, mics are delivered only if acceptIfNewer accepts this type and seq
            // and the scope is still active.
            if (brn.acceptIfNewer(type, seq) && isActive) {
                onResult(mics)
            }
        }
    } else {
        if (continuation.isActive && isActive) {
            try {
                if (continuation.isActive) continuation.resume(true)
            } catch (_: Throwable) {
            }
        }
    }
}
