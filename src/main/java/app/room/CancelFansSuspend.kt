/*
 * Runs CancelFansRequest on Dispatchers.IO, because it blocks on call.execute(), and turns
 * anything that still escapes into Error(-1) with the no-network string.
 */
package app.room

import unnamed.Logger4
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.Result
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CancelFansSuspend(enabled: Boolean, params: Map<String, Any>): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            CancelFansRequest(enabled, params)
        }
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
