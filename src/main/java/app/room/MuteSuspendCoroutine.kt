/*
 * Runs the blocking muteRequest on the IO dispatcher. Anything it throws is logged and turned into
 * Error(-1) with the no-network string.
 */
package app.room

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Result
import unnamed.Logger4

suspend fun muteSuspendCoroutine(flag: Boolean, body: MutableMap<String, Any?>): Result<Any> {
    ReadTracker.touchInt()
    return try {
        withContext(Dispatchers.IO) { muteRequest(flag, body) }
    } catch (t: Throwable) {
        Logger4.d("BWU", t)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
