/*
 * Starts the room cover purchase in a new coroutine on the given scope without waiting for it to
 * finish.
 */
package app.room2

import app.common.ReadTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchBuyRoomCover(
    scope: CoroutineScope,
    page: RoomCoverViewModel,
) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    scope.launch {
        page.performBuyRoomCover()
    }
}
