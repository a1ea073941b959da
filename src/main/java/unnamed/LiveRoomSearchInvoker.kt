/*
 * Wraps LiveRoomSearchFetch as a suspend function that takes a CoroutineScope and moves the
 * blocking request onto Dispatchers.IO. The fetch converts its own failures. Any throwable that
 * still escapes, including one from withContext, is logged and returned as Error(-1) with the ye
 * string, so callers get a Result instead of an exception.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class LiveRoomSearchInvoker(
    val fromCache: Boolean,
    val params: Map<String, Any>,
) : suspend (CoroutineScope) -> Result<BaseResponse<LiveRoom?>> {
    override suspend operator fun invoke(scope: CoroutineScope): Result<BaseResponse<LiveRoom?>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                LiveRoomSearchFetch(
                    fromCache,
                    params
                ).invoke()
            }
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
