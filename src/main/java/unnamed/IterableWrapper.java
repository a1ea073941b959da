/*
 * Exposes a SequenceSource as a read-only Kotlin Iterable, and each iterator() call is passed
 * straight to that source.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IterableWrapper implements Iterable<Object>, KMappedMarker {
    public final IterableSource source;

    public IterableWrapper(SequenceSource sequenceSource) {
        this.source = sequenceSource;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
