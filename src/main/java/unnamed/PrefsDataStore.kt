/*
 * Wraps a Preferences DataStore in typed reads and writes, with blocking variants for callers
 * outside coroutines. The store is created once per instance from the context and runs on its own
 * IO scope. Data from the SharedPreferences file of the same name is migrated into it. Reads take
 * the first emitted snapshot and return the caller's value when the key is absent; writes go
 * through edit transactions.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking

class PrefsDataStore(
	val spFileName: String,
	context: Context
) {
	private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
	/**
	 * The delegate reads scope when it is created, so scope must be declared above it; spFileName
	 * names both the DataStore file and the SharedPreferences file migrated from.
	 */
	private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
		name = spFileName,
		produceMigrations = { context -> listOf(SharedPreferencesMigration(context, spFileName)) },
		scope = scope,
	)
	/**
	 * Resolves the store once at construction, so every method below shares this one instance.
	 */
	private val store = context.dataStore

	/**
	 * Becomes false once cancel has stopped the scope the store runs on.
	 */
	val isActive get() = scope.isActive

	fun cancel() = scope.cancel()

	/**
	 * Blocks the calling thread until the removal has been committed.
	 */
	fun clearSync(key: String) {
		runBlocking {
			store.edit { it.remove(stringPreferencesKey(key)) }
		}
	}

	fun removeSync(key: Preferences.Key<*>) {
		runBlocking { store.edit { it.remove(key) } }
	}

	// Collects the keys inside an edit transaction; falls back to an empty set
	suspend fun getAll(): Set<Preferences.Key<*>> {
		var keys: Set<Preferences.Key<*>>? = null
		// The transform only reads, making no change, and edit runs it before returning.
		store.edit { keys = it.asMap().keys }
		return keys ?: LinkedHashSet()
	}
	fun getAllSync() = runBlocking { getAll() }

	/**
	 * Each read blocks until the first snapshot arrives; readIntData("count", 5) returns 5 while
	 * "count" is absent.
	 */
	fun readBooleanData(key: String, current: Boolean) = runBlocking { store.data.first().let { it[booleanPreferencesKey(key)] ?: current } }
	fun readIntData(key: String, current: Int) = runBlocking { store.data.first().let { it[intPreferencesKey(key)] ?: current } }
	fun readLongData(key: String, current: Long) = runBlocking { store.data.first().let { it[longPreferencesKey(key)] ?: current } }
	fun readStringData(key: String, default: String) = runBlocking { store.data.first().let { it[stringPreferencesKey(key)] ?: default } }

	suspend fun setBoolean(key: String, value: Boolean) { store.edit { it[booleanPreferencesKey(key)] = value } }
	suspend fun setInt(key: String, value: Int) { store.edit { it[intPreferencesKey(key)] = value } }
	suspend fun setLong(key: String, value: Long) { store.edit { it[longPreferencesKey(key)] = value } }
	suspend fun setString(key: String, value: String) { store.edit { it[stringPreferencesKey(key)] = value } }

	/**
	 * Each blocks the caller until the matching suspend setter's edit completes.
	 */
	fun setBooleanSync(key: String, value: Boolean) = runBlocking { setBoolean(key, value) }
	fun setIntSync(key: String, value: Int) = runBlocking { setInt(key, value) }
	fun saveSyncLongData(key: String, value: Long) = runBlocking { setLong(key, value) }
	fun setStringSync(key: String, value: String) = runBlocking { setString(key, value) }
}
