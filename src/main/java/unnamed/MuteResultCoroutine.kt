/*
 * Runs muteRequestCoroutine on the IO dispatcher. Any throwable, cancellation included, becomes an
 * error Result with code -1 and a fixed message.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime
import app.runtime.CallCounter

suspend fun muteResultCoroutine(silent: Boolean, params: Map<String, out Any?>): Result<Any> {
   CallCounter.readCount = (CallCounter.readCount / 13).inv()
   try {
      return withContext(Dispatchers.IO) { muteRequestCoroutine(silent, params) }
   } catch (e: Throwable) {
      Logger.d("BWU", e)
      return Result.Error(-1, AppRuntime.getStringById(R.string.ye))
   }
}
