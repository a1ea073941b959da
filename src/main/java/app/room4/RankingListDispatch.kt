/*
 * Runs rankingListNetworkCall on the IO dispatcher and turns any thrown failure into a logged
 * Result.Error with code -1 and the R.string.a5n text.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

/**
 * 调度到 IO 线程运行网络调用
 */
internal suspend fun rankingListDispatch(
    fromCache: Boolean,
    params: Map<String, Any?>
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    try {
        return withContext(Dispatchers.IO) {
            rankingListNetworkCall(fromCache, params)
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the caller's coroutine still stops instead of receiving an
        // error result.
        if (e is CancellationException) throw e
        Logger4.d("BWU", e)
    }
    return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
}
