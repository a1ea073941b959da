/*
 * Updates the shared read counter, then returns whatever the data store's getAllSync yields.
 */
package unnamed

import app.common.ReadTracker

class GetAllSyncCoroutine(private val source: ReadIntDataStore) {
    suspend fun run(): Any? {
        // Updates the shared read counter.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return source.getAllSync()
    }
}
