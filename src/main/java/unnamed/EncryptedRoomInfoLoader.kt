/*
 * Runs EncryptedRoomInfoRequest on the IO dispatcher and turns any thrown failure into
 * Result.Error(-1) with the R.string.ye text, so callers get a Result rather than an exception.
 */
package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime

class EncryptedRoomInfoLoader(
    private val loggedIn: Boolean,
    private val params: Map<String, Any?>
) {
    suspend fun load(): Result<LiveRoomInfo> {
        return try {
            withContext(Dispatchers.IO) {
                EncryptedRoomInfoRequest(loggedIn, params).invoke()
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation still reaches the caller's scope instead of becoming an
            // error result.
            throw e
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }

    }
}
