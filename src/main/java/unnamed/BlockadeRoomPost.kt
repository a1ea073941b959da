/*
 * Suspend function object that runs blockadeRoomPostBody with its flag and params, and turns
 * anything thrown there into Result.Error(-1) with the R.string.ye text.
 */
package unnamed

import app.runtime.AppRuntime
import app.runtime.CallCounter
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class BlockadeRoomPost(
  private val flag: Boolean,
  private val params: Map<String, Any>
) : suspend (CoroutineScope) -> Result<Any>? {

  override suspend fun invoke(scope: CoroutineScope): Result<Any>? {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    try {
      // The body blocks on call.execute(), so it is moved onto the IO dispatcher instead of the
      // caller's thread.
      return withContext(Dispatchers.IO) { blockadeRoomPostBody(flag, params) }
    } catch (t: Throwable) {
      Logger.error("BWU", t)
      return Result.Error(
        -1, AppRuntime.getStringById(R.string.ye)
      )
    }
  }
}
