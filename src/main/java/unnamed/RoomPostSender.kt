package unnamed

import com.ysl.talk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.runtime.AppRuntime

class RoomPostSender(private val encrypt: Boolean, private val params: MutableMap<String, Any>) :
    suspend (CoroutineScope) -> Result<Any?> {
    /**
     * Wraps EncryptedRoomPostRequest on the IO dispatcher and turns anything thrown while switching context
     * into the same -1 error result.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        return try {
            withContext(Dispatchers.IO, EncryptedRoomPostRequest(encrypt, params))
        } catch (e: Throwable) {
            Logger.d("BWU", e)
            Result.Error(-1, AppRuntime.getStringById(R.string.ye))
        }
    }
}
