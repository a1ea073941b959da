/*
 * Orders PositionedItem values by ascending position. Positions 3 and 7 compare as -4, so the item
 * at 3 sorts first.
 */
package unnamed;

import java.util.Comparator;

public final class ItemPositionComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int firstPosition = ((PositionedItem) first).position;
        int secondPosition = ((PositionedItem) second).position;
        return firstPosition - secondPosition;
    }
}
