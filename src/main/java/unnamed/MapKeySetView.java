/*
 * A live view of the keys of a BackingMap. Size, lookups, iteration, clear and removals all go
 * straight to the map, so changes show up in both. Adding keys through the view is always
 * rejected.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class MapKeySetView<E> extends SizedSet<E> {

  public final BackingMap<E, ?> backing;

  public MapKeySetView(BackingMap<E, ?> backing) {
    super();
    Intrinsics.checkNotNullParameter(backing, "backing");
    this.backing = backing;
  }

  @Override
  public int computeSize() {
    // Reads the map's entryCount on each call instead of keeping its own count.
    return backing.entryCount;
  }

  @Override
  public boolean add(E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean addAll(Collection<? extends E> elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    // The null check runs first, so a null collection throws NullPointerException rather than
    // UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  @Override
  public void clear() {
    backing.clear();
  }

  @Override
  public boolean contains(Object element) {
    return backing.containsKey(element);
  }

  @Override
  public boolean isEmpty() {
    return backing.isEmpty();
  }

  @Override
  public Iterator<E> iterator() {
    return new BackingMap.KeyIterator<>(backing);
  }

  @Override
  public boolean remove(Object element) {
    BackingMap<E, ?> m = backing;
    // Mutability is checked before the lookup, even when the key turns out to be absent.
    m.checkIsMutable();
    int index = m.findKey((E) element);
    // findKey returns a negative index for an absent key, which returns false with no change.
    if (index >= 0) {
      m.removeKeyAt(index);
      return true;
    }
    return false;
  }

  @Override
  public boolean removeAll(Collection<? extends Object> elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    // The map's mutability is checked before the base class does the bulk removal.
    backing.checkIsMutable();
    return super.removeAll(elements);
  }

  @Override
  public boolean retainAll(Collection<? extends Object> elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    backing.checkIsMutable();
    return super.retainAll(elements);
  }
}
