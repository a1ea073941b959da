/*
 * Holds two mutable indices and two fixed bounds, all starting at -1.
 */
package unnamed;

public final class IndexRange {
    public int first = -1;
    public int second = -1;
    public final int start;
    public final int end;

    public IndexRange() {
        start = -1;
        end = -1;
    }
}
