/*
 * Runs DisableMicPostCoroutine on Dispatchers.IO and returns its result cast to Result<Any>.
 * Anything thrown on the way is logged under BWU and becomes Result.Error(-1) with the R.string.ye
 * text.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class DisableMicCoroutine(
    private val isMuted: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO, DisableMicPostCoroutine(isMuted, params)) as Result<Any>
        } catch (throwable: Throwable) {
            Logger.error("BWU", throwable)
            // The -1 code matches the exception result that KickUserCall and
            // SendRecommendedRoomCall return.
            Result.Error<Any>(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
