/*
 * Persistent set that keeps insertion order. For each element, a persistent hash map stores a
 * ValuePair of its previous and next element, and the set also holds its first and last elements.
 * ViewHelper.defaultInstance marks a missing neighbour, and is also the first and last of the
 * empty set. add and remove return a new set, or this one when nothing changes.
 */
package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet

class LinkedPersistentSet<E> constructor(

    val first: Any?,

    val last: Any?,

    val map: PersistentHashMap<E, ValuePair>
) : SetBase<E>(), PersistentSet<E> {

    companion object {

        @JvmField
        val EMPTY = LinkedPersistentSet<Nothing>(ViewHelper.defaultInstance, ViewHelper.defaultInstance, PersistentHashMap.c as PersistentHashMap<Nothing, ValuePair>)
    }

    override fun add(element: E): LinkedPersistentSet<E> {
        val m = map

        // A duplicate keeps its original position, and the set is returned as is.
        if (m.containsKey(element)) {
            return this
        }

        if (isEmpty()) {
            return LinkedPersistentSet(element, element, m.a(element, ValuePair()))
        }
        else {
            // Appending links the old last element forward to the new one, and gives the new one
            // the old last as predecessor and no successor. For example, adding C to [A, B] turns
            // B's pair into (A, C) and adds C with (B, none).
            val old = last
            val oldMapping = m[old]!!
            val newMap = m.a(old, ValuePair(oldMapping.first, element))
                .a(element, ValuePair(old, ViewHelper.defaultInstance))
            return LinkedPersistentSet(first, element, newMap)
        }
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<E> {
        return LinkedPersistentSetIterator(map, first)
    }

    override fun remove(element: E): LinkedPersistentSet<E> {
        val m = map
        val entry = m[element] ?: return this

        val hash = element?.hashCode() ?: 0
        val root = m.a
        val newRoot = root.v(hash, 0, element)

        // When the root comes back as the same instance, the map is reused. A null root yields the
        // shared empty map.
        val newMap = if (root !== newRoot) {
            if (newRoot != null) PersistentHashMap(newRoot, m.size - 1) else PersistentHashMap.c as PersistentHashMap<E, ValuePair>
        }
        else {
            m
        }

        val notVisited = ViewHelper.defaultInstance
        var nextMap = newMap

        // Relink the neighbours of the removed entry.
        if (entry.first !== notVisited) {
            val old = entry.first
            val mapping = nextMap[old]!!
            nextMap = nextMap.a(old, ValuePair(mapping.first, entry.second))
        }

        if (entry.second !== notVisited) {
            val old = entry.second
            val mapping = nextMap[old]!!
            nextMap = nextMap.a(old, ValuePair(entry.first, mapping.second))
        }

        // The removed element's own pair decides the new ends: with no predecessor its successor
        // becomes first, and with no successor its predecessor becomes last. For example, removing
        // A from [A, B, C] makes B first, while removing B links A to C and C back to A.
        val newFirst = if (entry.first === notVisited) entry.second else first
        val newLast = if (entry.second === notVisited) entry.first else last
        return LinkedPersistentSet(newFirst, newLast, nextMap)
    }
}
