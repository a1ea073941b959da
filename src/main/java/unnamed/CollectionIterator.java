/*
 * Iterator state over a ByteSequence whose size is read once at construction; hasNext is true
 * while the index, starting at 0, is below that size.
 */
package unnamed;

public final class CollectionIterator extends ByteSequence.BaseIterator {
    public final ByteSequence collection;
    public int index = 0;
    public final int size;

    public CollectionIterator(ByteSequence bytes) {
        super();
        this.collection = bytes;
        this.size = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
