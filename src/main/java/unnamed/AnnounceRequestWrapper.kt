package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime

/**
 * Moves the blocking call onto the IO dispatcher, and turns any exception thrown there, other than
 * cancellation, into an ErrorResult with code -1.
 */
internal suspend fun announceRequestWrapper(
    isSilent: Boolean,
    requestParams: Map<String, Any>
): Result<Any> {
    return try {
        withContext(Dispatchers.IO) {
            announceNetworkCall(isSilent, requestParams)
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Logger.d("BWU", throwable)
        Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}
