/*
 * Runs the save block for key and timestamp on the store's dispatcher, suspending until it
 * finishes.
 */
package unnamed

import app.common.ReadTracker
import kotlinx.coroutines.withContext

suspend fun saveSyncLongData(store: RoomRepository, key: String, timestamp: Long): Unit {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    withContext(store.dispatcher, SaveSyncLongDataBlock(key, timestamp, null))
}
