/*
 * Wraps fetchResponseCoroutine as a suspend function of a CoroutineScope. It runs the blocking
 * fetch on Dispatchers.IO and turns any throwable that escapes into Error(-1) with the same fixed
 * string.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class FetchResponseWrapperCoroutine(
    private val mustShow: Boolean,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> Result<RoomData> {
    override suspend fun invoke(scope: CoroutineScope): Result<RoomData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                fetchResponseCoroutine(mustShow, params)
            }
        } catch (throwable: Throwable) {
            Logger.d("BWU", throwable)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
