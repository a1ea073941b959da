package unnamed

import app.room.BRN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.common.ReadTracker as CHU

class RoomGiftRequest(
    val room: BRN,
    val gift : RoomStatus
) {
    suspend operator fun invoke(scope: CoroutineScope){
        // The read counter is stepped twice on invoke, once on create and once on entering the body.
        repeat(4) { CHU.readCount = (CHU.readCount / 13).inv() }
        room.refreshGiftState();
        // Waits gift.x times 1000 milliseconds, then refreshes again; a zero or negative wait
        // resumes at once.
        delay((gift.x * 1000).toLong());
        // Stepped again when the body resumes after the wait.
        CHU.readCount = (CHU.readCount / 13).inv()
        room.refreshGiftState();
    }
}
