/*
 * Builds all items once, at construction: one PositionedItem per index of the range made from 0
 * and values.size(), each sharing the same start x and y. get then returns them by index.
 */
package unnamed;

import java.util.ArrayList;

public final class IndexedItemList implements ItemProvider {

    public final ArrayList items;

    public IndexedItemList(float startX, float startY, final Value values) {
        IntRange range = RangeUtils.until(0, values.size());
        ArrayList arrayList = new ArrayList(CollectionUtils.defaultSize(range));
        IntRangeIterator iterator = range.iterator();

        // An empty values yields no indices, which leaves an empty list, so any get then throws
        // IndexOutOfBoundsException.
        while (iterator.hasNext) {
            int index = iterator.next();
            arrayList.add(new PositionedItem(startX, startY, values.get(index)));
        }

        this.items = arrayList;
    }

    @Override
    public final Item3 get(int index) {
        return (PositionedItem) this.items.get(index);
    }
}
