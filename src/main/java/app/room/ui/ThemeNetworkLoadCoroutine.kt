/*
 * Runs ThemeNetworkRequest on the IO dispatcher with useCache as its cache flag. It maps any
 * thrown exception to an error Result with code -1 and the a5n string.
 */
package app.room.ui

import unnamed.Logger4
import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Result

class ThemeNetworkLoadCoroutine(
    private val useCache: Boolean,
    private val params: Map<String, Any?>
) {
    suspend fun invokeSuspend(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) {
                ThemeNetworkRequest(useCache, params).invokeSuspend()
            }
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
