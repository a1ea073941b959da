package unnamed

import app.common.ReadTracker
import app.room.RoomSignalListener
import kotlinx.coroutines.delay

internal suspend fun RoomGiftDelayCoroutine(host: RoomSignalListener, request: RoomStatus) {
    // Shared counter update run on every entry into the coroutine
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    host.refreshRoom()
    // duration is in seconds: 2 gives 2000 ms, and zero or negative skips the wait.
    val delayMillis = request.duration * 1000
    delay(delayMillis)
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    host.refreshRoom()
}
