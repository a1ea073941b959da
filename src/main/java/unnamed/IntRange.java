/*
 * Closed int range from a to b with step 1. A range whose start is greater than its end counts as
 * empty, and any two empty ranges are equal whatever their bounds.
 */
package unnamed;

import kotlin.ranges.IntProgression;
import kotlin.ranges.ClosedRange;

public final class IntRange extends IntProgression implements ClosedRange {
    public static final IntRange EMPTY_RANGE;

    @Override
    public boolean equals(Object other) {
        return other instanceof IntRange
                && (isEmpty() && ((IntRange) other).isEmpty()
                || a == ((IntRange) other).a && b == ((IntRange) other).b);
    }

    @Override
    public int hashCode() {
        // All empty ranges hash to -1, which keeps hashCode consistent with equals; 2..5, for
        // example, gives 31*2+5 = 67.
        return this.isEmpty() ? -1 : 31 * this.a + this.b;
    }

    @Override
    public boolean isEmpty() {
        return this.a > this.b;
    }

    @Override
    public String toString() {
        return this.a + ".." + this.b;
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public boolean contains(int value) {
        return this.a <= value && value <= this.b;
    }

    @Override
    public Comparable getStart() {
        return this.a;
    }

    @Override
    public Comparable getEndInclusive() {
        return this.b;
    }

    static {
        // 1..0 is empty because its start exceeds its end; toString still prints it as "1..0".
        EMPTY_RANGE = new IntRange(1, 0);
    }
}
