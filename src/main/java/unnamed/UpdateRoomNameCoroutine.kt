/*
 * Suspending task that sends rid and rname to Action/LiveRoom.updateRoom via
 * roomNameRequestWrapper with isSilent true, then posts a RoomUpdateEvent with the outcome on the
 * default EventBus.
 */
package unnamed

import unnamed.EventBus as EventBus3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class UpdateRoomNameCoroutine(
    private val rid: Int,
    private val rname: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = RequestParams.buildRequest("Action/LiveRoom.updateRoom").apply {
            this["rid"] = rid.toString()
            this["rname"] = StringBuffer(rname)
        }
        val result = coroutineScope { roomNameRequestWrapper(true, params) }
        val event = EventBus3.RoomUpdateEvent(-507)
        // On Success the event text becomes the requested rname, because the response data is not
        // read; any Error posts success=false.
        if (result is Result.Success<*>) {
            event.text = rname
            event.success = true
        }
        else {
            event.success = false
        }
        EventBus3.getDefault().post(event)
    }
}
