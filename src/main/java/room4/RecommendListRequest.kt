/*
 * Runs recommendListNetworkCall on the IO dispatcher for the production path and turns any
 * throwable into Result.Error(-1) with the a5n string.
 */
package room4

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import kotlinx.coroutines.withContext
import app.room4.recommendListNetworkCall
import kotlinx.coroutines.Dispatchers
import unnamed.Logger4
import unnamed.Result

suspend fun recommendListRequest(
    refresh: Boolean,
    params: Map<String, Any?>
): Result<Any> {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            recommendListNetworkCall(
                refresh,
                params
            )
        }
    } catch (throwable: Throwable) {
        Logger4.d("BWU", throwable)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
