/*
 * Moves JoinLiveRoomRequest onto the IO dispatcher, because its call blocks, and turns any thrown
 * error into Result.Error with code -1 and a fixed message.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import app.runtime.AppRuntime
import app.runtime.CallCounter

class JoinLiveRoomCoroutine2(private val isLive: Boolean, private val params: Map<String, *>) {

    suspend fun invoke() : Result<LiveRoom> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                JoinLiveRoomRequest(isLive,params).invoke()
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops instead of getting an
            // error result.
            if (t is CancellationException) throw t
            Logger.error("BWU", t)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
