/*
 * Iterates a RingBuffer between two logical positions, start included and end excluded,
 * translating each position through the buffer's wrapIndex into a slot of its elements array.
 * Removal is not supported.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator implements Iterator<Object>, KMappedMarker {

    public final int end;
    public final RingBuffer array;
    public int index;

    public ArrayIterator(int i, int i2, RingBuffer array) {
        this.end = i2;
        this.array = array;
        this.index = i;
    }

    @Override
    public final boolean hasNext() {
        if (this.index < this.end) {
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        Object obj = null;
        if (hasNext()) {
            RingBuffer buffer = this.array;
            // With index 2 and end 5, three calls read positions 2, 3 and 4; a fourth call returns
            // null instead of throwing.
            obj = buffer.elements[buffer.wrapIndex(this.index++)];
        }
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
