/*
 * Iterates an IndexedCollection with a cursor compared against the size taken at construction, so
 * size changes made later are not seen by hasNext.
 */
package unnamed;

public final class IndexIterator extends IndexedCollection.BaseIterator {
    public final IndexedCollection list;
    public int index = 0;
    public final int n;

    public IndexIterator(IndexedCollection list) {
        this.list = list;
        this.n = list.size();
    }

    @Override
    public final boolean hasNext() {
        return index < n;
    }
}
