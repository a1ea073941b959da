package unnamed;

import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Set that also carries the TypedCollection and KMappedMarker contracts.
 */
public interface TypedSet<E> extends Set<E>, TypedCollection<E>, KMappedMarker {
}
