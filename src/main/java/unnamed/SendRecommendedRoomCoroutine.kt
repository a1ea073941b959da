/*
 * Moves SendRecommendedRoomCall onto Dispatchers.IO, where its blocking execute runs, and turns
 * anything thrown out of withContext into a logged Result.Error(-1) with the R.string.ye text.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class SendRecommendedRoomCoroutine(
    private val isEnabled: Boolean,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<ResetUserData?> {
    override suspend fun invoke(scope: CoroutineScope): Result<ResetUserData?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            // SendRecommendedRoomCall already catches its own failures, so this catch mostly sees
            // exceptions raised by withContext itself.
            withContext(Dispatchers.IO, SendRecommendedRoomCall(isEnabled, params))
        } catch (throwable: Throwable) {
            Logger.error("BWU", throwable)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
