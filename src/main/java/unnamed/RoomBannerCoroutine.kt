/*
 * Runs RoomBannerFetch on Dispatchers.IO and returns its banner Result, mapping any other
 * throwable to Error(-1) with the no-network text.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class RoomBannerCoroutine(val cached: Boolean, val params: Map<String, Any>) :
    suspend (CoroutineScope) -> Result<List<BannerInfo?>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<BannerInfo?>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        var result: Result<List<BannerInfo?>>
        try {
            val io = Dispatchers.IO
            // Suspends until the blocking fetch completes on an IO thread.
            result = withContext(
                io,
                RoomBannerFetch(cached, params)
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled load stops the coroutine instead of turning
            // into a no-network error.
            if (e is CancellationException) throw e
            // 异常处理
            Logger.d("BWU", e)
            // Anything else thrown outside the fetch maps to ErrorResult(-1)
            // with the no-network text.
            result = Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net))
        }
        return result
    }

}
