/*
 * Reports a successful gift send to MainDispatcher with code 0 and an empty message.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import app.runtime.CallCounter

class SendGiftCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        MainDispatcher.getInstance().notifyGiftResult(0, "", true)
    }
}
