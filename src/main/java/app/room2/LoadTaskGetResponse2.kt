/*
 * Used by loadVipTask on non-production builds: dispatches loadTaskPostForm to Dispatchers.IO and
 * turns any Throwable, after logging it under BWU, into Result.Error with code -1 and the a5n
 * string.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Result
import unnamed.Logger4

/**
 * 在 IO 线程请求 VIP 任务信息，出现异常时返回无网络错误
 */
suspend fun loadTaskGetResponse2(sessionFlag: Boolean, params: Map<String, Any?>): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            loadTaskPostForm(sessionFlag, params)
        }
    } catch (e: Throwable) {
        Logger4.d("BWU", e)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
