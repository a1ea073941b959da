/*
 * Runs requestRoomPage on the IO dispatcher and turns any thrown error into a logged Result.Error
 * with code -1 and a localized tip message.
 */
package app.room4

import unnamed.Logger4
import app.common.RcApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import unnamed.Result
import unnamed.RoomData

suspend fun requestRoomList(isLoad: Boolean, params: Map<String, Any>): Result<List<RoomData>> {
    return coroutineScope {
        try {
            // requestRoomPage runs on the IO pool, and its result comes back to the caller's
            // context.
            withContext(Dispatchers.IO) {
                requestRoomPage(isLoad, params)
            }
        } catch (e: Throwable) {
            Logger4.logThrowable("BWU", e)
            Result.Error(-1, RcApplication.asTipString(com.ysl.talk.R.string.a5n))
        }
    }
}
