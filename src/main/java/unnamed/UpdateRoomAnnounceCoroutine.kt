/*
 * Suspending task that sends rid and bulletin to Action/LiveRoom.updateRoom through
 * announceRequestWrapper with isSilent true, then reports the outcome as a RoomUpdateEvent on the
 * default EventBus, whether the request succeeded or not.
 */
package unnamed

import unnamed.EventBus as EventBus3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class UpdateRoomAnnounceCoroutine(
    private val rid: Int,
    private val bulletin: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = RequestParams.buildRequest("Action/LiveRoom.updateRoom").apply {
            this["rid"] = rid.toString()
            this["bulletin"] = StringBuffer(bulletin)
        }
        val result = coroutineScope { announceRequestWrapper(true, params) }
        val event = EventBus3.RoomUpdateEvent(-509)
        // Only Success fills in text; an Error, including the -1 from a thrown failure, posts
        // success=false with no text set here.
        if (result is Result.Success<*>) {
            event.text = bulletin
            event.success = true
        }
        else {
            event.success = false
        }
        EventBus3.getDefault().post(event)
    }
}
