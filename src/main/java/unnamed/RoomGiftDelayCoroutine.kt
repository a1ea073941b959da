package unnamed

import app.common.ReadTracker
import kotlinx.coroutines.delay

internal suspend fun RoomGiftDelayCoroutine(host: RoomGiftDelay, request: RoomView) {
    // Shared counter update run on every entry into the coroutine
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    host.refreshRoom()
    // x is in seconds: 1.5 gives 1500 ms, and zero or negative skips the wait.
    val delayMillis = (request.x * 1000).toLong()
    delay(delayMillis)
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    host.refreshRoom()
}
