package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Suspend wrapper that moves the blocking live-room fetch onto the IO dispatcher. The scope
 * argument is not used.
 */
class LiveRoomSearchInvoker(
    val fromCache: Boolean,
    val params: Map<String, Any>,
) : suspend (CoroutineScope) -> ApiResult<BaseResponse<LiveRoom?>> {
    override suspend operator fun invoke(scope: CoroutineScope): ApiResult<BaseResponse<LiveRoom?>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                LiveRoomSearchFetch(
                    fromCache,
                    params
                ).invoke()
            }
        } catch (e: Throwable) {
            logger.d("BWU", e)
            ApiResult.ErrorResult(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
