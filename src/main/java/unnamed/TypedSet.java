package unnamed;

import java.util.Set;

/**
 * Set that also carries the TypedCollection and CollectionMarker contracts.
 */
public interface TypedSet<E> extends Set<E>, TypedCollection<E>, CollectionMarker {
}
