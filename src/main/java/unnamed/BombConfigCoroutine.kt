/*
 * Runs BombConfigRequest on Dispatchers.IO as a suspend function of a CoroutineScope; any thrown
 * error is logged under the "BWU" tag and returned as Result.Error with code -1 and the
 * R.string.ye text.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class BombConfigCoroutine(
    private val debugEnabled: Boolean,
    private val params: MutableMap<String, Any>
) : suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        CallCounter.readCount = CallCounter.readCount.div(13).inv()
        return try {
            withContext(Dispatchers.IO, BombConfigRequest(debugEnabled, params))
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
