/*
 * Wraps each String from the source iterator in a WrappedString as it is returned; a non-String
 * element throws ClassCastException in next.
 */
package unnamed;

import java.util.Iterator;

public final class WrappedStringIterator implements Iterator {
	public final Iterator source;

	@Override
	public final boolean hasNext() {
		return this.source.hasNext();
	}

	@Override
	public final Object next() {
		return new WrappedString((String) this.source.next());
	}

	public WrappedStringIterator(final Iterator source) {
		this.source = source;
	}
}
