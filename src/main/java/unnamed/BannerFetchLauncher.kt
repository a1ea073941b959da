/*
 * Fetches banners as a suspend function of a coroutine scope: BannerFetchWorker runs as the block
 * on the IO dispatcher, and any thrown exception becomes an error result with code -1.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Runs the banner request on the IO dispatcher; any failure becomes a no-network error.
 */
class BannerFetchLauncher(
    val useCache: Boolean,
    val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<List<BannerItem>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<BannerItem>> {

        // Divides the shared counter by 13 and bit-inverts it, so 26 becomes -3.
        CallCounter.readCount = (CallCounter.readCount / 13).inv()

        try {

            val future = withContext(Dispatchers.IO, BannerFetchWorker(useCache, params))

            return future
        } catch (e: Throwable) {

            Logger.d("BWU", e)

            val errorMsg = AppRuntime.getStringById(R.string.ye)

            return Result.Error(-1, errorMsg)
        }
    }
}
