/*
 * Moves the fallback network call onto the IO dispatcher and turns anything it throws into
 * Result.Error(-1) with the a5n string, the same result the inner call gives for its own failures.
 */
package room4

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.Logger4
import unnamed.Result

suspend fun recommendListFallbackRequest(
    refresh: Boolean,
    params: Map<String?, Any?>
): Result<Any?>? {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return try {
        withContext(Dispatchers.IO) {
            recommendListFallbackNetworkCall(
                refresh,
                params
            )
        }
    } catch (throwable: Throwable) {
        Logger4.d("BWU", throwable)
        Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
    }
}
