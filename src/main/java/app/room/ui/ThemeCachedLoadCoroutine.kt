/*
 * Runs a ThemeNetworkRequest on the IO dispatcher with the given cache flag and parameters. Any
 * exception thrown there becomes an error Result with code -1 and the a5n string, so callers
 * always get a Result back.
 */
package app.room.ui

import unnamed.Logger4
import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Result

class ThemeCachedLoadCoroutine(
    private val isCached: Boolean,
    private val params: Map<String, Any?>
) {
    suspend fun invokeSuspend(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return try {
            // 在 IO 线程执行网络请求
            withContext(Dispatchers.IO) {
                ThemeNetworkRequest(isCached, params).invokeSuspend()
            }
        } catch (e: Throwable) {
            // 记录原始异常
            Logger4.d("BWU", e)
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
