/*
 * Runs RoomInfoRequest on the IO dispatcher and maps any non-cancellation throwable to
 * Result.Error(-1) with the R.string.ye text, so callers always get a Result.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime

class RoomInfoLoader(
    private val loggedIn: Boolean,
    private val params: Map<String, Any?>
) {
    suspend fun load(): Result<LiveRoomInfo> {
        return try {
            withContext(Dispatchers.IO) {
                RoomInfoRequest(loggedIn, params).invoke()
            }
        } catch (e: CancellationException) {
            // Cancellation propagates unchanged to the caller.
            throw e
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }

    }
}
