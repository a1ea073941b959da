package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime

/**
 * Moves the blocking call onto the IO dispatcher, and turns any exception thrown there into an
 * ErrorResult with code -1, so callers never see a throw.
 */
internal suspend fun announceRequestWrapper(
    isSilent: Boolean,
    requestParams: Map<String, Any>
): Result<Any> {
    return try {
        withContext(Dispatchers.IO) {
            announceNetworkCall(isSilent, requestParams)
        }
    } catch (throwable: Throwable) {
        Logger.d("BWU", throwable)
        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}
