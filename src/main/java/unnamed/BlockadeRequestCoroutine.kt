/*
 * Sends a blockade request built from the room id, user id and block type. On success it posts a
 * room update event with refresh set on RoomEventBus.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.CallCounter

class BlockadeRequestCoroutine(
    private val room: ImRoomController,
    private val userId: Int,
    private val blockType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val map = ApiConfig2.blockadeParams(room.roomId, userId, blockType)
        val result = coroutineScope(BlockadeRoomPost(true, map))
        // Error results are dropped without posting any event.
        if (result is Result.Success<*>) {
            val event = RoomEventBus.RoomUpdateEvent(-513)
            event.refreshNeeded = true
            RoomEventBus.getInstance().post(event)
        }
    }
}
