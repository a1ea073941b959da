/*
 * Reads one int preference by name from a DataStore, stores either that value or the default into
 * the holder, and returns the Preferences snapshot it read.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import app.common.ReadTracker

suspend fun ReadIntDataAction(
    store: ReadIntDataStore,
    result: IntHolder,
    keyName: String,
    defaultValue: Int
): Preferences {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // Only the first emission is read.
    return store.dataStore.data.first { preferences ->
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val key = intPreferencesKey(keyName)
        // The default is used only when the key is absent, so a stored zero is kept.
        result.value = preferences[key] ?: defaultValue
        true
    }
}
