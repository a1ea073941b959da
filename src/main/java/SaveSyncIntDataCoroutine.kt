/*
 * Saves an integer under a key by running SaveSyncIntCoroutine on the repository's ioContext.
 */
import app.common.ReadTracker
import kotlinx.coroutines.withContext

suspend fun RoomRepository.saveSyncIntData(key: String, value: Int) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    withContext(this.ioContext, SaveSyncIntCoroutine(key, value, null))
}
