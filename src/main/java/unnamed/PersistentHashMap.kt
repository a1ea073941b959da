/*
 * Immutable map over a hash trie root node, with its entry count stored beside the root instead of
 * recounted. put and remove return this same instance when the trie reports no change, or else a
 * new map around the updated root. Removing the last entry returns the shared empty map.
 */
package unnamed

class PersistentHashMap<K, V>(
    private val node: HashTrieNode<K, V>,
    override val size: Int
) : AbstractMap<K, V>(), PersistentMapLike<K, V> {

    /**
     * entries, keys and values each build a new view over this map on every read.
     */
    final override val entries: Set<Map.Entry<K, V>>
        get() = createEntries()

    private fun createEntries(): ReadOnlySet<Map.Entry<K, V>> {
        return HashMapEntrySet(this)
    }

    override val keys: ReadOnlySet<K>
        get() = HashMapKeySet(this)

    override val values: ReadOnlyCollection<V>
        get() = HashMapValueCollection(this)

    override fun containsKey(key: K): Boolean {
        // Lookups start at the root with the key's hashCode; for a null key Kotlin's nullable
        // hashCode gives 0.
        return node.containsKey(key.hashCode(), key, 0)
    }

    override fun get(key: K): V? {
        return node.get(key.hashCode(), key, 0)
    }

    override fun toBuilder(): HashMapBuilder<K, V> {
        return HashMapBuilder(this)
    }

    fun getNode(): HashTrieNode<K, V> {
        return node
    }

    override fun put(key: K, value: V): PersistentHashMap<K, V> {
        val result = node.put(key.hashCode(), key, value, 0)
        // A null result means the trie is unchanged; otherwise size moves by the reported delta.
        return if (result == null) this
        else PersistentHashMap(result.newNode(), size + result.sizeDelta())
    }


    override fun remove(key: K): PersistentHashMap<K, V> {
        val oldNode = node
        val newNode = oldNode.remove(key.hashCode(), key, 0)
        // An identical root means the key was absent; any other outcome counts as one removal.
        return if (oldNode === newNode) this
        else if (newNode == null) emptyOf()
        else PersistentHashMap(newNode, size - 1)
    }

    companion object {
        /**
         * One instance serves every key and value type through an unchecked cast.
         */
        private val EMPTY = PersistentHashMap<Any, Any>(HashTrieNode.empty(), 0)

        fun <K, V> emptyOf(): PersistentHashMap<K, V> {
            return EMPTY as PersistentHashMap<K, V>
        }
    }
}
