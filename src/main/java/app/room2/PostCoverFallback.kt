/*
 * Runs the cover POST on the IO dispatcher, and turns any exception thrown along the way into an
 * error result with code -1 and a localized message after logging it.
 */
package app.room2

import app.common.ReadTracker
import kotlinx.coroutines.withContext
import unnamed.Result

suspend fun postCoverFallback(
    productionEnv: Boolean,
    params: Map<String, Any>,
): Result<Any> = try {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    withContext(kotlinx.coroutines.Dispatchers.IO) {
        postCoverFallbackResponse(productionEnv, params);
    }
} catch (e: Throwable) {
    unnamed.Logger4.d("BWU", e);
    Result.Error(-1, app.common.RcApplication.getStringRes(com.ysl.talk.R.string.a5n))
}
