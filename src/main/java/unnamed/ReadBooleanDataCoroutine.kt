/*
 * Reads the first emitted store, puts the key's value or the default into the holder, and returns
 * that store.
 */
package unnamed

suspend fun ReadBooleanDataCoroutine(
    repository: RoomRepository,
    result: BooleanHolder,
    key: String,
    defaultValue: Boolean
): TypedStore {
    return repository.dataStore.data.first { typedStore ->
        result.value = typedStore[TypedStore.Key(key)] ?: defaultValue
        true
    }
}
