/*
 * Reads one long preference from the first snapshot the DataStore emits, stores it in target (or
 * defaultValue when the key is absent) and returns that snapshot.
 */
package unnamed

import androidx.datastore.preferences.core.longPreferencesKey
import app.common.ReadTracker
import kotlinx.coroutines.flow.first

suspend fun readLongData(store: PreferenceStore, target: LongHolder, key: String, defaultValue: Long): Any? {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    return store.dataStore.data.first {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        target.value = it[longPreferencesKey(key)] ?: defaultValue
        true
    }
}
