/*
 * Moves the blocking CharmPostRequest onto Dispatchers.IO and returns its Result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class CharmRequest(private val cached: Boolean, private val params: Map<String, Any?>) : suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(p1: CoroutineScope): Result<Any?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        try {
            // Any throwable escaping the IO block is logged and becomes a -1 Error with the
            // R.string.ye text.
            return withContext(Dispatchers.IO, CharmPostRequest(cached, params))
        } catch (error: Throwable) {
            Logger.d("BWU", error)
        }
        return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
    }
}
