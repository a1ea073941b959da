/*
 * Runs RecommendListFetch on Dispatchers.IO and returns its Result, turning anything thrown by the
 * fetch or the context switch into Error(-1) with the no-network text.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

class RecommendListRequestCoroutine(val cached: Boolean, val params: Map<String, Any>) :
    suspend (CoroutineScope) -> Result<List<RoomData?>> {

    override suspend fun invoke(scope: CoroutineScope): Result<List<RoomData?>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        var result: Result<List<RoomData?>>
        try {
            val io = Dispatchers.IO
            // withContext suspends the caller until the blocking fetch finishes on an IO thread,
            // then hands back its Result.
            result = withContext(
                io,
                RecommendListFetch(cached, params)
            )
        } catch (e: Throwable) {
            // 异常处理
            Logger.d("BWU", e)
            result = Result.Error(-1, AppRuntime.getStringById(R.string.hel_no_net))
        }
        return result
    }
}
