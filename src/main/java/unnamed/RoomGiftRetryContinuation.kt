/*
 * Triggers the listener's gift refresh job, suspends for delaySeconds times 1000 ms, then triggers
 * it once more; kotlinx delay returns immediately for non-positive values, so both calls then
 * happen together.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.runtime.CallCounter

internal class RoomGiftRetryContinuation(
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
