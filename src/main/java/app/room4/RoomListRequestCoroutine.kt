package app.room4

import unnamed.Logger4
import app.common.RcApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import unnamed.Result

/**
 * Never throws to the caller: any failure, cancellation included, is logged and turned into
 * Result.Error with code -1 and a tip string.
 */
suspend fun requestRoomList(isLoad: Boolean, params: Map<String, Any>): Result<Any> {
    return coroutineScope {
        try {
            withContext(Dispatchers.IO) {
                app.room4.RoomListRequestCoroutineAlt(isLoad, params)
            }
        } catch (e: Throwable) {
            Logger4.logThrowable("BWU", e)
            Result.Error(-1, RcApplication.getStringRes(com.ysl.talk.R.string.a5n))
        }
    }
}
