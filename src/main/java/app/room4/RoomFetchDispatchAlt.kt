/*
 * Runs RoomFetchWorker on the IO dispatcher and maps thrown errors to a logged Result.Error(-1,
 * ...).
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

class RoomFetchDispatchAlt(
    private val silent: Boolean,
    private val params: Map<String, Any?>
) {

    suspend fun fetch(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        try {
            return withContext(Dispatchers.IO) { RoomFetchWorker(silent, params).fetch() }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Logger4.d("BWU", throwable)
            return Result.Error(-1, RcApplication.getStringRes(R.string.a5n))
        }
    }
}
