/*
 * Runs searchPost on the IO dispatcher and turns any throwable other than cancellation into an
 * error result with code -1 and a localized message.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

internal suspend fun searchDispatch(
    firstPage: Boolean,
    body: Map<String, Any>,
): Result<SearchUsersData> {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            searchPost(firstPage, body)
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being reported as a search failure.
        throw e
    } catch (t: Throwable) {
        Logger.d("BWU", t)
        Result.Error<SearchUsersData>(-1, AppRuntime.getStringById(R.string.ye))
    }
}
