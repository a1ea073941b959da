/*
 * Runs secondCoverRequest on Dispatchers.IO and returns its result. Cancellation is rethrown so
 * the coroutine stops, while any other throwable is logged and turned into Result.Error(-1) with
 * the a5n string.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

internal suspend fun secondCoverRequestWrapper(
    isBuyAction: Boolean,
    params: Map<String, Any?>,
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    try {
        val tmp1 = withContext(Dispatchers.IO) {
            secondCoverRequest(isBuyAction, params)
        }
        return tmp1
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
    }

    return Result.Error(
        -1,
        RcApplication.getStringRes(R.string.a5n))
}
