/*
 * Runs coverRequestCoroutine on Dispatchers.IO so its blocking network call leaves the caller's
 * thread. Cancellation is rethrown so that structured concurrency still works. Any other error is
 * logged and becomes Error(-1) with the a5n string.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

suspend fun coverRequestWrapper(useFlag: Boolean, params: Map<String, Any>): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            coverRequestCoroutine(useFlag, params)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
