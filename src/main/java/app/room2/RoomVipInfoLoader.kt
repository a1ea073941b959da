/*
 * Runs fetchVipInfo on Dispatchers.IO with params cast to MutableMap, and maps any thrown error to
 * Result.Error(-1, a5n string) after logging it.
 */
package app.room2

import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Result
import unnamed.Logger4

suspend fun loadRoomVipInfo(flag: Boolean, params: Map<String, Any?>): Result<Any> {
    return try {
        withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            fetchVipInfo(flag, params as MutableMap<String, Any>) as Result<Any>
        }
    } catch (error: Throwable) {
        Logger4.d("BWU", error)
        Result.Error(-1, RcApplication.getStringById(R.string.a5n))
    }
}
