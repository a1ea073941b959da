/*
 * Runs quitRoomVipRequest on Dispatchers.IO. Anything thrown is logged under BWU and returned as
 * Result.Error(-1) with the a5n string, so callers get a Result rather than an exception.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Result
import unnamed.Logger4

/**
 * 退出房间 VIP
 */
suspend fun quitRoomVipPost(sessionFlag: Boolean, params: Map<String, Any?>): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            quitRoomVipRequest(sessionFlag, params)
        }
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
