/*
 * Forwards the error's code and message to MainDispatcher as a failed gift send.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import app.runtime.CallCounter

class SendGiftResultCoroutine(
    private val result: Result<Map<String, Any?>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Precondition: result must be a Result.Error, or this cast throws.
        val error = result as Result.Error
        MainDispatcher.getInstance().notifyGiftResult(error.code, error.message, false)
    }
}
