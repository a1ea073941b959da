/*
 * Immutable holder for a start, an end and an int array. The offset is 0 in every instance.
 */
package unnamed;

public final class IndexedRange {
    public final int start;
    public final int offset;
    public final int end;
    public final int[] values;

    public IndexedRange(int start, int unused2, int end, int[] values) {
        this.start = start;
        this.offset = 0;
        this.end = end;
        this.values = values;
    }

}
