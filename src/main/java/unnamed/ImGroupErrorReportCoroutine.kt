/*
 * Re-checks the room's group attributes, then asks MainDispatcher to update that room's attributes
 * with an empty JSON object.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import app.runtime.CallCounter

class ImGroupErrorReportCoroutine(
    private val room: ImRoomController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        room.checkGroupAttributes()
        MainDispatcher.getInstance().updateRoomAttributes(room.roomId, JSONObject())
    }
}
