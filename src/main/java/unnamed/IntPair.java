/*
 * Immutable holder for two int values, first and second.
 */
package unnamed;

public final class IntPair {

    public final int first, second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
