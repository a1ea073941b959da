/*
 * Builds divide-group parameters from the room id and the given group index, then hands them to
 * runRequest inside a DivideGroupRequest created with true.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import app.runtime.CallCounter

class DivideGroupCoroutine(
    private val room: ImRoomController,
    private val groupIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params: Map<String, Any> = RoomParams.divideGroupParams(room.roomId, groupIndex)
        val requestKind = RequestKind.DEFAULT
        runRequest(DivideGroupRequest(true, params))
    }
}
