/*
 * Locates, by binary search over intervals sorted by start index, the interval that contains a
 * given index.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.IntervalList;

public final class BinarySearchIndex
{
    // Binary search for the interval whose start index covers the given index.
    public static final int findIndex(final int n, final ObjectVector vector) {
        int i = vector.size - 1;
        int j = 0;
        while (j < i) {
            final int n2 = (i - j) / 2 + j;
            if (((IntervalList.Window2)vector.content[n2]).startIndex != n) {
                if (((IntervalList.Window2)vector.content[n2]).startIndex < n) {
                    j = n2 + 1;
                    // An exact start match, or an index below the next interval's start, settles
                    // on mid. With starts [0,5,9] and n=6: mid=1, 5<6, so j=2, and 6<9 returns 1.
                    if (n >= ((IntervalList.Window2)vector.content[j]).startIndex) {
                        continue;
                    }
                }
                else {
                    i = n2 - 1;
                    continue;
                }
            }
            j = n2;
            break;
        }
        return j;
    }
}
