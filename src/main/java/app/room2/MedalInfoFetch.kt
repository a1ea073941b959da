/*
 * Runs request on the IO dispatcher and turns any throwable that escapes it into a logged
 * Result.Error with code -1 and the same string resource request uses.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import unnamed.Logger4
import unnamed.Result
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetch(productionFlag: Boolean, args: Map<String, Any>): Result<Any?> {
  // updates the shared read counter
  ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
  return try {
    withContext(Dispatchers.IO) { request(productionFlag, args) }
  } catch (t: Throwable) {
    Logger4.d("BWU", t)
    Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
  }
}
