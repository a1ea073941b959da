package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import unnamed.Result.Error

/**
 * Moves the blocking request onto the IO dispatcher. Cancellation is rethrown; any other
 * throwable becomes an ErrorResult with code -1.
 */
suspend fun requestDispatchCoroutine(
    loggedIn: Boolean,
    params: Map<String, Any?>
): Result<RankResponse> {
    try {
        return withContext(Dispatchers.IO) {
            requestCoroutine(loggedIn, params)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Logger.d("BWU", e)
        return Error<RankResponse>(
            -1,
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
