/*
 * Posts the quit-VIP-room form through QuitRoomVipResponseParser on the IO dispatcher. Any throw
 * escaping that call is logged and becomes Result.Error with code -1 and a string resource
 * message.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result

class QuitRoomVipPlainRequest(
    private val showError: Boolean,
    private val params: Map<String, Any?>
) {
    suspend fun run(): Result<Any> {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        try {
            return withContext(Dispatchers.IO) {
                QuitRoomVipResponseParser(showError, params).parse()
            }
        } catch (t: Throwable) {
            Logger4.d("BWU", t)
        }
        // Reached only after a logged throw, so the caller gets a fixed code of -1 rather than an
        // exception.
        val msg = RcApplication.getStringRes(R.string.a5n)
        return Result.Error(-1, msg)
    }
}
