/*
 * Suspending wrapper that runs PostRequestCoroutine on the IO dispatcher and returns its Result;
 * anything thrown on the way, including by withContext itself, is logged and turned into Error(-1)
 * with the a5n string.
 */
package app.room

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

/**
 * 通过协程，使得响应式请求变成同步请求
 */
class PostRequestDispatchCoroutine(private val forceRefresh: Boolean, private val requestParams: Map<String, Any>) {

    suspend fun invoke(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return try {
            withContext(Dispatchers.IO) { PostRequestCoroutine(forceRefresh, requestParams).invoke() }
        } catch (e: Throwable) {
            Logger4.d("BWU", e)
            Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
