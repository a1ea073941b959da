/*
 * Wraps UserSearchFetch as a suspend function that takes a CoroutineScope and moves the blocking
 * multipart request onto Dispatchers.IO. The fetch converts its own failures. Any throwable that
 * still escapes is logged and returned as Error(-1) with the ye string, so callers receive a
 * Result instead of an exception.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class UserSearchInvoker(
    val fromCache: Boolean,
    val params: Map<String, Any>,
) : suspend (CoroutineScope) -> Result<UserSearchResult> {
    override suspend operator fun invoke(scope: CoroutineScope): Result<UserSearchResult> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                UserSearchFetch(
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
