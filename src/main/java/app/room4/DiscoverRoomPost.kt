/*
 * Moves the blocking discover-room call onto the IO dispatcher and turns any throwable that
 * escapes it into Error(-1) with the a5n string.
 */
package app.room4

import app.common.ReadTracker as ReadCounter
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Result
import unnamed.Logger4

/**
 * Runs [discoverRoomHttp] on the IO dispatcher; any failure maps to the
 * no-network error.
 */
internal suspend fun postDiscoverRoom(
    isRefresh: Boolean,
    params: Map<String, Any?>
): Result<Any> {
    ReadCounter.nextReadTimestamp()
    return try {
        withContext(Dispatchers.IO) {
            discoverRoomHttp(isRefresh, params)
        }
    } catch (t: Throwable) {
        Logger4.d("BWU", t)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}

/**
 * Delegates unchanged; the loader uses it in the production environment.
 */
internal suspend fun postDiscoverRoomMain(isRefresh: Boolean, params: Map<String, Any?>): Result<Any> = postDiscoverRoom(isRefresh, params)
