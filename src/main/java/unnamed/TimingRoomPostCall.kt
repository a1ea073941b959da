package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Runs the room post on the IO dispatcher; any throwable from that work other than cancellation is
 * logged and turned into a no-network error result with code -1.
 */
class TimingRoomPostCall(private val logEnabled: Boolean, private val params: Map<String, Any?>) : suspend (CoroutineScope) -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try {
            // 切换到IO线程进行网络请求
            return withContext(Dispatchers.IO, RoomPostRequest(logEnabled, params))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.error("BWU", e)
        }
        // Only reached when the IO block threw, since a normal completion returns from inside the
        // try.
        return Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net))
    }
}
