/*
 * Builds params from the room id, charm, level and text, and sends them as a CharmRequest.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import app.runtime.CallCounter

class RoomCharmRequest(private val room: ImRoomController, private val charm: Int, private val level: Int, private val text: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val roomId = room.getRoomId()
        val params = ParamsBuilder.build(roomId, charm, level, text)
        // Passing true sets the RequestRecord's silent field, and the Result is discarded.
        ScopeRunner.scoped(CharmRequest(true, params))
    }
}
