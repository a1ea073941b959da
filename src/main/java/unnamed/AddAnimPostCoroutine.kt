/*
 * Runs an AddAnimRoomPostRequest on the IO dispatcher and returns its Result. Any thrown error is
 * logged and becomes Result.Error with code -1 and the string ye, so failures never propagate to
 * the caller.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class AddAnimPostCoroutine(
    private val roomRequest: Boolean,
    private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> Result<Any> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO, AddAnimRoomPostRequest(roomRequest, params))
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
