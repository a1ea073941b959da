/*
 * Sorted map that keeps up to maxArraySize entries in a key-ordered list searched by binary
 * search, and spills larger keys into a TreeMap overflow. When the list is full, an insertion
 * pushes its largest entry into overflow; removing from the list pulls the smallest overflow entry
 * back. This keeps every list key below every overflow key. Storage starts as shared empty
 * collections, which are replaced with real ones on the first write. makeImmutable wraps the
 * overflow and makes the map's own mutating methods throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class MixedEntryMap extends AbstractMap {
	public final int maxArraySize;
	public List entries;
	/**
	 * Built lazily on the first entrySet call and reused after that.
	 */
	public volatile MixedEntrySet entrySetCache;
	public Map overflow;
	/**
	 * Descending view of overflow, assigned when the TreeMap is created.
	 */
	public Map overflowDescending;
	public static final int DEFAULT_FLAG = 0;
	public boolean immutable;

	public MixedEntryMap(int maxArraySize) {
		this.maxArraySize = maxArraySize;
		entries = Collections.emptyList();
		overflow = Collections.emptyMap();
		overflowDescending = Collections.emptyMap();
	}

	public void makeImmutable() {
		if (!immutable) {
			// An empty overflow is replaced with the shared empty map, so a later getOverflow call
			// fails in checkMutable instead of creating a TreeMap.
			overflow = overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflow);
			overflowDescending = overflowDescending.isEmpty() ? Collections.emptyMap()
					: Collections.unmodifiableMap(overflowDescending);
			immutable = true;
		}
	}

	public final int arraySize() {
		return entries.size();
	}

	public final Object putEntry(Comparable key, Object value) {
		checkMutable();
		int index = binarySearch(key);
		if (index >= 0)
			return ((SortedEntry) entries.get(index)).setValue(value);
		checkMutable();
		// The first insert swaps the shared empty list for an ArrayList sized to the cap.
		if (entries.isEmpty() && !(entries instanceof ArrayList))
			entries = new ArrayList(maxArraySize);
		// binarySearch returns -(insertionPoint + 1) for a missing key
		index = -(index + 1);

		// Example with maxArraySize 2 and keys 1 and 3 held: key 5 gives index 2, which is at the
		// cap, so it goes straight into overflow.
		if (index >= maxArraySize)
			return getOverflow().put(key, value);
		// Inserting key 2 instead gives index 1. Because the list is full, 3 first moves to
		// overflow, and then 2 is placed after 1, leaving [1, 2].
		if (entries.size() == maxArraySize) {
			SortedEntry lastEntry = (SortedEntry) entries.remove(maxArraySize - 1);
			getOverflow().put(lastEntry.key, lastEntry.value);

		}
		entries.add(index, new SortedEntry(this, key, value));
		return null;
	}

	public final void clear() {
		checkMutable();
		if (!entries.isEmpty())
			entries.clear();
		if (!overflow.isEmpty())
			overflow.clear();
	}

	final public boolean containsKey(Object o) {
		Comparable key = (Comparable) o;
		return (binarySearch(key) >= 0 || (overflow.containsKey(key)));
	}

	public final int binarySearch(Comparable key) {
		int low = 0;
		int high = entries.size() - 1;
		if (high >= 0) {
			// Checking the last element first makes ascending inserts O(1): a key above it returns
			// -(size + 1), the insertion point just past the end.
			int cmp = key.compareTo(((SortedEntry) entries.get(high)).key);
			if (cmp > 0)
				return -(high + 2);
			if (cmp == 0)
				return high;
		}
		while (low <= high) {
			int mid = (low + high) / 2;
			int cmp = key.compareTo(((SortedEntry) entries.get(mid)).key);
			if (cmp < 0)
				high = mid - 1;
			else if (cmp > 0)
				low = mid + 1;
			else
				return mid;
		}
		// A missing key returns -(insertionPoint + 1), which is always negative, so callers test
		// index >= 0.
		return -(low + 1);
	}

	public final Object removeArrayEntry(int index) {
		checkMutable();
		Object removed = ((SortedEntry) entries.remove(index)).value;
		if (!overflow.isEmpty()) {
			Iterator iterator = getOverflow().entrySet().iterator();
			// Overflow is a TreeMap here, so its first entry holds the smallest spilled key and
			// can be appended at the list's end while keeping the list sorted.
			Map.Entry firstOverflowEntry = (Map.Entry) iterator.next();
			entries.add(new SortedEntry(this, (Comparable) firstOverflowEntry.getKey(),
					firstOverflowEntry.getValue()));

			iterator.remove();
		}
		return removed;
	}

	final public Set entrySet() {
		if (entrySetCache == null)
			entrySetCache = new MixedEntrySet(this);
		return entrySetCache;
	}

	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof MixedEntryMap))
			return super.equals(o);
		MixedEntryMap other = (MixedEntryMap) o;
		int size = size();
		if (size != other.size())
			return false;
		int arraySize = arraySize();
		if (arraySize == other.arraySize()) {
			for (int i = 0; i < arraySize; i++) {
				// Equal list sizes let entries be compared position by position, since both lists
				// are sorted.
				if (!((Map.Entry) entries.get(i)).equals((Map.Entry) other.entries.get(i)))
					return false;
			}

			if (arraySize != size)
				return overflow.equals((other.overflow));
			return true;
		}

		// Maps with different split points fall back to comparing their full entry sets.
		return entrySet().equals(other.entrySet());
	}

	public final SortedMap getOverflow() {
		checkMutable();
		// The TreeMap is created only on the first overflow write; reads elsewhere use the empty
		// map directly.
		if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
			overflow = new TreeMap();
			overflowDescending = ((TreeMap) overflow).descendingMap();
		}
		return (SortedMap) overflow;
	}

	public final void checkMutable() {
		if (immutable) {
			throw new UnsupportedOperationException();
		}
	}

	final public Object get(Object o) {
		Comparable key = (Comparable) o;
		int index = binarySearch(key);
		// A negative index means the key is not in the list, so the overflow, possibly the shared
		// empty map, is consulted instead.
		return index >= DEFAULT_FLAG ? ((SortedEntry) entries.get(index)).value : overflow.get(key);
	}

	public final int hashCode() {
		int j = 0;
		int i = 0;
		for (int k = arraySize(); i < k; i++)
			j += ((SortedEntry) entries.get(i)).hashCode();
		// Skips the overflow hash when the overflow is empty; an empty map would add 0 anyway.
		if (overflow.size() > 0)
			j += overflow.hashCode();
		return j;

	}

	final public Object put(Object k, Object v) {
		return putEntry((Comparable) k, v);
	}

	final public Object remove(Object o) {
		checkMutable();
		Comparable key = (Comparable) o;
		int index = binarySearch(key);
		// A missing key with an empty overflow returns null without touching the overflow map.
		return index >= DEFAULT_FLAG ? removeArrayEntry(index)
				: (overflow.isEmpty() ? null : overflow.remove(key));
	}

	final public int size() {
		return entries.size() + overflow.size();
	}

}
