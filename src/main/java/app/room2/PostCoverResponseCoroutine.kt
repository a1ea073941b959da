/*
 * Suspending wrapper that moves the blocking postCoverRequest onto Dispatchers.IO.
 */
package app.room2

import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.Logger4
import unnamed.Result

/**
 * Room 背景请求：在 IO 线程执行请求，出错时返回无网络错误。
 */
internal suspend fun postCoverResponse(isPostRequest: Boolean, requestParams: Map<String, Any?>): Result<*> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            postCoverRequest(isPostRequest, requestParams)
        }
    } catch (throwable: Throwable) {
        Logger4.logD("BWU", throwable)
        Result.Error<Any>(
            -1,
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
