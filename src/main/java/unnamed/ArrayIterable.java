/*
 * Exposes an object array as an Iterable, so it can feed for-each loops; each iterator() call gets
 * a fresh iterator over the held array from ArrayIterators.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterable implements Iterable<Object>, KMappedMarker
{
    public final Object[] items;
    
    public ArrayIterable(final Object[] items) {
        this.items = items;
    }
    
    @Override
    public final Iterator<Object> iterator() {
        return ArrayIterators.iterator(this.items);
    }
}
