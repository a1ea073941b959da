/*
 * Saves one string under a key by wrapping both in a SyncStringEntry and running it with
 * withContext on the datastore's dispatcher, suspending until it finishes.
 */
package unnamed

import kotlinx.coroutines.withContext
import app.common.ReadTracker

internal class SaveSyncStringTask(
    private val datastore: ReadIntDataStore,
    private val key: String,
    private val value: String,
) {
    suspend fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val entry = SyncStringEntry(key, value)
        withContext(datastore.dispatcher, entry)
    }
}
