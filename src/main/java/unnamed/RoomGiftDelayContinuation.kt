/*
 * Triggers the listener's gift refresh job at once, waits delaySeconds converted to milliseconds,
 * then triggers it again; a zero or negative delay runs both calls back to back.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.runtime.CallCounter

internal class RoomGiftDelayContinuation(
    private val self: RoomMessageListener,
    private val data: DelayedRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        self.launchGiftRefreshJob()
        delay((data.delaySeconds * 1000).toLong())
        self.launchGiftRefreshJob()
        return
    }
}
