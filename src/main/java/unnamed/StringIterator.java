/*
 * Read-only iterator over the delegate list of an UnmodifiableListWrapper: next casts each element
 * to String, throwing ClassCastException on other types, and remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator
        implements Iterator {
  public final Iterator delegate;

  public StringIterator(final UnmodifiableListWrapper unmodifiableListWrapper) {
    this.delegate = unmodifiableListWrapper.delegate.iterator();
  }

  @Override
  public final boolean hasNext() {
    return this.delegate.hasNext();
  }

  @Override
  public final Object next() {
    return (String) this.delegate.next();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
