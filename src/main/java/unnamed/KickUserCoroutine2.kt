/*
 * Moves KickUserCall onto Dispatchers.IO, where its blocking execute runs, and turns anything
 * thrown out of withContext into a logged Result.Error(-1) with the R.string.ye text.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class KickUserCoroutine2(
    private val isKick: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            // KickUserCall catches its own failures, so the catch below mostly sees exceptions
            // raised by withContext itself.
            withContext(Dispatchers.IO, KickUserCall(isKick, params))
        } catch (throwable: Throwable) {
            Logger.error("BWU", throwable)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
