/*
 * A sorted map split in two parts. The smallest keys live in an ArrayList kept in key order and
 * searched by binary search; the larger keys live in a TreeMap. One invariant holds: every list
 * key is smaller than every overflow key, and the overflow is non-empty only while the list is
 * full. put keeps this by pushing the list's last entry into the overflow when the list is full,
 * and removeEntryAt keeps it by pulling the smallest overflow entry back. Iteration walks the list
 * and then the overflow, so keys come out in ascending order. After makeImmutable, every mutating
 * path throws.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Keeps up to arraySize entries in a sorted list; further entries go to a TreeMap.
public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
  public static final int INITIAL_STATE;
  /**
   * Capacity of the list; with 0, every entry goes to the overflow.
   */
  public final int arraySize;
  /**
   * Starts as the shared immutable empty list and is replaced by an ArrayList on the first
   * insertion into the list.
   */
  public List<Entry> entries;
  /**
   * Created lazily; EntrySet holds no state, so threads that race here at worst build
   * interchangeable copies.
   */
  public volatile EntrySet entrySetCache;
  public boolean isImmutable;
  /**
   * An empty placeholder until ensureOverflowMap installs a TreeMap; after makeImmutable it
   * becomes an unmodifiable view.
   */
  public Map<K, V> overflow;
  /**
   * The descending view of the same backing TreeMap as overflow, so the two stay in step.
   */
  public Map<K, V> descendingOverflow;

  static {
    INITIAL_STATE = 0;
  }

  public SmallSortedMap(int i) {
    this.arraySize = i;
    this.entries = Collections.emptyList();
    this.overflow = Collections.emptyMap();
    this.descendingOverflow = Collections.emptyMap();
  }

  public final void checkMutable() {
    if (this.isImmutable) {
      throw new UnsupportedOperationException();
    }
  }

  // Returns the index of the key, or -(insertion point + 1) when absent.
  public final int binarySearch(K k) {
    int right = this.entries.size() - 1;
    if (right >= 0) {
      // The last key is checked first, so a key beyond the end costs one compare: with list
      // [2,5,9], key 12 returns -4, which is insertion point 3.
      int comparison = k.compareTo(this.entries.get(right).key);
      if (comparison > 0) {
        return -(right + 2);
      }
      if (comparison == 0) {
        return right;
      }
    }
    int left = 0;
    while (left <= right) {
      int middle = (left + right) / 2;
      int comparison = k.compareTo(this.entries.get(middle).key);
      if (comparison < 0) {
        right = middle - 1;
        continue;
      }
      // Reached only when comparison is 0, meaning the key is at middle.
      if (comparison <= 0) {
        return middle;
      }
      left = middle + 1;
    }
    // Example: with list [2,5,9] and key 6, middle 1 (5) moves left to 2, then middle 2 (9) moves
    // right to 1; the loop ends and returns -3, which is insertion point 2.
    return -(left + 1);
  }

  public void makeImmutable() {
    if (!this.isImmutable) {
      // The list itself is not wrapped; writes to it are blocked by the checkMutable call in each
      // method that changes it.
      this.overflow = this.overflow.isEmpty() ? Collections.<K, V>emptyMap() : Collections.unmodifiableMap(this.overflow);
      this.descendingOverflow = this.descendingOverflow.isEmpty() ? Collections.<K, V>emptyMap() : Collections.unmodifiableMap(this.descendingOverflow);
      this.isImmutable = true;
    }
  }

  public final int getEntryCount() {
    return this.entries.size();
  }

  public final Map.Entry<K, V> getEntryAt(int i) {
    return this.entries.get(i);
  }

  public final Iterable<Map.Entry<K, V>> getOverflowEntries() {
    return this.overflow.isEmpty() ? (Iterable<Map.Entry<K, V>>) (Iterable) Empties.EMPTY_ITERABLE : this.overflow.entrySet();
  }

  @Override
  public final void clear() {
    checkMutable();
    // The emptiness checks leave the initial empty placeholders untouched.
    if (!this.entries.isEmpty()) {
      this.entries.clear();
    }
    if (!this.overflow.isEmpty()) {
      this.overflow.clear();
    }
  }

  @Override
  public final int size() {
    int size = this.entries.size();
    return this.overflow.size() + size;
  }

  @Override
  public final boolean containsKey(Object object) {
    // The key must be Comparable or the cast throws ClassCastException; the list is searched
    // first, then the overflow.
    Comparable comparable = (Comparable) object;
    return this.binarySearch((K) comparable) >= 0 || this.overflow.containsKey(comparable);
  }

  @Override
  public final V get(Object object) {
    Comparable comparable = (Comparable) object;
    int i = this.binarySearch((K) comparable);
    if (i >= 0) {
      return this.entries.get(i).value;
    }
    return this.overflow.get(comparable);
  }

  @Override
  public final V put(K k, V v2) {
    checkMutable();
    int index = this.binarySearch(k);
    if (index >= 0) {
      // An existing list key is updated in place and its old value returned; its position does not
      // change.
      return this.entries.get(index).setValue(v2);
    }
    checkMutable();
    boolean empty = this.entries.isEmpty();
    int size = this.arraySize;
    // The first insertion replaces the immutable empty list with an ArrayList sized to arraySize.
    if (empty && !(this.entries instanceof ArrayList)) {
      this.entries = new ArrayList<>(size);
    }
    int insertionPoint = -(index + 1);
    // The insertion point can equal arraySize only when the list is full, so such a key belongs in
    // the overflow; TreeMap.put returns the old value if the key was already there.
    if (insertionPoint >= size) {
      return ensureOverflowMap().put(k, v2);
    }
    // Trace with arraySize 2 and list [1,4]: putting 3 gives insertion point 1, the full list
    // evicts 4 into the overflow, and the list becomes [1,3].
    if (this.entries.size() == size) {
      Entry last = this.entries.remove(size - 1);
      ensureOverflowMap().put(last.key, last.value);
    }
    this.entries.add(insertionPoint, new Entry(k, v2));
    // A key placed in the list cannot already be in the overflow, because all overflow keys are
    // larger, so there is no previous value to return.
    return null;
  }

  public final SortedMap<K, V> ensureOverflowMap() {
    checkMutable();
    // Installs the TreeMap only once; the instanceof check keeps an emptied TreeMap from being
    // replaced.
    if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
      TreeMap<K, V> treeMap = new TreeMap<>();
      this.overflow = treeMap;
      this.descendingOverflow = treeMap.descendingMap();
    }
    return (SortedMap<K, V>) this.overflow;
  }

  @Override
  public final V remove(Object object) {
    checkMutable();
    Comparable comparable = (Comparable) object;
    int i = this.binarySearch((K) comparable);
    if (i >= 0) {
      return removeEntryAt(i);
    }
    if (this.overflow.isEmpty()) {
      return null;
    }
    return this.overflow.remove(comparable);
  }

  // Removes the list entry and refills the list with the smallest overflow entry.
  public final V removeEntryAt(int i) {
    checkMutable();
    V value = this.entries.remove(i).value;
    if (!this.overflow.isEmpty()) {
      Iterator<Map.Entry<K, V>> it = ensureOverflowMap().entrySet().iterator();
      Map.Entry<K, V> next = it.next();
      // The smallest overflow key is larger than every remaining list key, so appending it at the
      // end keeps the list sorted.
      this.entries.add(new Entry(next.getKey(), next.getValue()));
      it.remove();
    }
    return value;
  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet() {
    if (this.entrySetCache == null) {
      this.entrySetCache = new EntrySet();
    }
    return this.entrySetCache;
  }

  @Override
  public final boolean equals(Object entry) {
    if (this == entry) {
      return true;
    }
    if (!(entry instanceof SmallSortedMap)) {
      return super.equals(entry);
    }
    SmallSortedMap<?, ?> smallSortedMap = (SmallSortedMap<?, ?>) entry;
    int size = this.size();
    if (size != smallSortedMap.size()) {
      return false;
    }
    int entryCount = this.getEntryCount();
    // Different list sizes mean the two maps split their entries differently, so a
    // position-by-position compare cannot work and the general entry-set comparison decides.
    if (entryCount != smallSortedMap.getEntryCount()) {
      return entrySet().equals(smallSortedMap.entrySet());
    }
    // With the same split, list entries must match position by position; the overflow maps are
    // compared only if there is any overflow.
    for (int i2 = 0; i2 < entryCount; i2++) {
      if (!this.getEntryAt(i2).equals(smallSortedMap.getEntryAt(i2))) {
        return false;
      }
    }
    if (entryCount != size) {
      return this.overflow.equals(smallSortedMap.overflow);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Summing entry hashes follows the Map contract, so equal maps of any implementation get the
    // same hash.
    int entryCount = getEntryCount();
    int hash = 0;
    for (int i2 = 0; i2 < entryCount; i2++) {
      hash += this.entries.get(i2).hashCode();
    }
    if (this.overflow.size() > 0) {
      return hash + this.overflow.hashCode();
    }
    return hash;
  }

  public static final class Empties {
    public static final Iterator<Object> EMPTY_ITERATOR = new Iterator<Object>() {
      @Override
      public final boolean hasNext() {
        return false;
      }

      @Override
      public final Object next() {
        throw new NoSuchElementException();
      }

      @Override
      public final void remove() {
        throw new UnsupportedOperationException();
      }
    };
    public static final Iterable<Object> EMPTY_ITERABLE = new Iterable<Object>() {
      @Override
      public final Iterator<Object> iterator() {
        return Empties.EMPTY_ITERATOR;
      }
    };
  }

  /**
   * A list element: the key is fixed, and the value changes only through setValue, which checks
   * immutability first.
   */
  public final class Entry implements Map.Entry<K, V>, Comparable {
    public final K key;
    public V value;

    public Entry(K k, V v2) {
      this.key = k;
      this.value = v2;
    }

    public Entry() {
      throw null;
    }

    @Override
    public final K getKey() {
      return this.key;
    }

    @Override
    public final V getValue() {
      return this.value;
    }

    @Override
    public final int compareTo(Object entry) {
      K otherKey = ((Entry) entry).key;
      return this.key.compareTo(otherKey);
    }

    @Override
    public final V setValue(V v) {
      int state = SmallSortedMap.INITIAL_STATE;
      SmallSortedMap.this.checkMutable();
      V value = this.value;
      this.value = v;
      return value;
    }

    @Override
    public final boolean equals(Object entry) {
      if (entry == this) {
        return true;
      }
      if (!(entry instanceof Map.Entry)) {
        return false;
      }
      Map.Entry<?, ?> other = (Map.Entry<?, ?>) entry;
      Object key2 = other.getKey();
      K comparable = this.key;
      if (comparable == null ? key2 == null : comparable.equals(key2)) {
        V value2 = this.value;
        Object value = other.getValue();
        if (value2 == null ? value == null : value2.equals(value)) {
          return true;
        }
      }
      return false;
    }

    @Override
    public final int hashCode() {
      K comparable = this.key;
      int hashCode = comparable == null ? 0 : comparable.hashCode();
      V value = this.value;
      // The XOR of the key and value hashes, as Map.Entry requires.
      return (value != null ? value.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
      return this.key + "=" + this.value;
    }
  }

  /**
   * Walks list indexes through position, then hands over to the overflow iterator, which is
   * created only once the list is exhausted.
   */
  public final class EntryIterator implements Iterator<Map.Entry<K, V>> {
    public boolean canRemove;
    public Iterator<Map.Entry<K, V>> overflowIter;
    public int position = -1;

    public final Iterator<Map.Entry<K, V>> overflowIterator() {
      if (this.overflowIter == null) {
        this.overflowIter = SmallSortedMap.this.overflow.entrySet().iterator();
      }
      return this.overflowIter;
    }

    @Override
    public final boolean hasNext() {
      int i = this.position;
      SmallSortedMap<K, V> map = SmallSortedMap.this;
      return i + 1 < map.entries.size() || !map.overflow.isEmpty() && this.overflowIterator().hasNext();
    }

    @Override
    public final Map.Entry<K, V> next() {
      this.canRemove = true;
      int i3 = ++this.position;
      SmallSortedMap<K, V> map = SmallSortedMap.this;
      return i3 < map.entries.size() ? (Map.Entry<K, V>) map.entries.get(this.position) : this.overflowIterator().next();
    }

    @Override
    public final void remove() {
      if (!this.canRemove) {
        throw new IllegalStateException("remove() was called before next()");
      }
      this.canRemove = false;
      int state = SmallSortedMap.INITIAL_STATE;
      SmallSortedMap<K, V> smallSortedMap = SmallSortedMap.this;
      smallSortedMap.checkMutable();
      if (this.position < smallSortedMap.entries.size()) {
        // position steps back because removeEntryAt shifts later entries left and may append the
        // smallest overflow entry, which this iterator then visits in the list. Trace: with list
        // [1,3] and overflow {4}, after next returns 1, remove leaves [3,4] with position -1, so
        // the next call returns 3.
        smallSortedMap.removeEntryAt(this.position--);
      } else {
        this.overflowIterator().remove();
      }
    }
  }

  public class EntrySet extends AbstractSet<Map.Entry<K, V>> {
    @Override
    public final boolean add(Map.Entry<K, V> entry) {
      boolean added;
      // add goes through put, so the list capacity and overflow rules apply; it returns false when
      // an equal mapping is already present.
      if (!contains(entry)) {
        SmallSortedMap.this.put(entry.getKey(), entry.getValue());
        added = true;
      } else {
        added = false;
      }
      return added;
    }

    @Override
    public final void clear() {
      SmallSortedMap.this.clear();
    }

    @Override
    public final boolean contains(Object entry) {
      Map.Entry<?, ?> entry2 = (Map.Entry<?, ?>) entry;
      Object key = entry2.getKey();
      V value = SmallSortedMap.this.get(key);
      Object value2 = entry2.getValue();
      return value == value2 || value != null && value.equals(value2);
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
      return new EntryIterator();
    }

    @Override
    public final boolean remove(Object entry) {
      Map.Entry<?, ?> entry2 = (Map.Entry<?, ?>) entry;
      if (contains(entry2)) {
        SmallSortedMap.this.remove(entry2.getKey());
        return true;
      }
      return false;
    }

    @Override
    public final int size() {
      return SmallSortedMap.this.size();
    }
  }
}
