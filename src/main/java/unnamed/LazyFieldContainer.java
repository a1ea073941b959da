/*
 * Lazily resolved message value whose equals, hashCode and toString all go through resolve(null).
 * EntryIterator wraps a map's entry iterator so that entries holding a LazyFieldContainer come
 * back as a LazyEntry. A LazyEntry resolves the container on getValue and swaps in a new
 * LiteMessage on setValue.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LazyFieldContainer extends LazyValueBase
{
    @Override
    public boolean equals(final Object other) {
        return this.resolve(null).equals(other);
    }

    @Override
    public int hashCode() {
        return this.resolve(null).hashCode();
    }

    @Override
    public String toString() {
        return this.resolve(null).toString();
    }

    public static final class EntryIterator<K> implements Iterator<Object>
    {
        public final Iterator<Map.Entry<K, Object>> delegate;

        public EntryIterator(final Iterator<Map.Entry<K, Object>> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean hasNext() {
            return this.delegate.hasNext();
        }

        @Override
        public Object next() {
            final Map.Entry<K, Object> entry = this.delegate.next();
            // Other entries pass through unwrapped.
            return entry.getValue() instanceof LazyFieldContainer ? new LazyEntry<>(entry) : entry;
        }

        @Override
        public void remove() {
            // Removal goes to the backing map's iterator.
            this.delegate.remove();
        }
    }

    public static final class LazyEntry<K> implements Map.Entry<K, Object>
    {
        public final Map.Entry<K, LazyFieldContainer> entry;

        public LazyEntry(final Map.Entry entry) {
            this.entry = entry;
        }

        public LazyEntry() {
            // Throws NullPointerException; entries must be built from an existing map entry.
            throw null;
        }

        @Override
        public K getKey() {
            return this.entry.getKey();
        }

        @Override
        public Object getValue() {
            final LazyFieldContainer container = this.entry.getValue();
            // A null container gives null instead of throwing.
            if (container == null) {
                return null;
            }
            return container.resolve(null);
        }

        @Override
        public Object setValue(final Object newValue) {
            if (newValue instanceof LiteMessage) {
                final LazyFieldContainer container = this.entry.getValue();
                final LiteMessage previous = container.value;
                // Clears bytes, stores the new message and returns the value field as it was
                // before; anything that is not a LiteMessage is rejected.
                container.bytes = null;
                container.value = (LiteMessage)newValue;
                return previous;
            }
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
    }
}
