/*
 * Runs quitRoomVipPostRequest on the IO dispatcher inside its own coroutine scope. Any throwable
 * that escapes is logged and turned into a -1 error that carries the no-network string, so the
 * caller always gets a Result.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result
import unnamed.RoomVipInfo

internal suspend fun quitRoomVipPostCoroutine(
    isProduction: Boolean,
    params: Map<String, Any>
): Result<RoomVipInfo> {
    return coroutineScope {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        try {
            withContext(Dispatchers.IO) {
                quitRoomVipPostRequest(isProduction, params)
            }
        } catch (throwable: Throwable) {
            Logger4.d("BWU", throwable)
            // -1 is the same code the request uses for its own thrown failures.
            Result.Error<RoomVipInfo>(-1, RcApplication.getStringById(R.string.hel_no_net))
        }
    }
}
