/*
 * Orders OrderedItem objects by the Integer that the source's orderMap holds for each item's key,
 * passing both values to CompareUtils.compareValues.
 */
package unnamed;

import java.util.Comparator;

public final class ItemOrderComparator<T> implements Comparator {

    public final OrderedItemSource source;

    public ItemOrderComparator(OrderedItemSource source) {
        this.source = source;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        OrderedItemSource metadata = source;
        // Both objects must be OrderedItem instances and the map values must be Integers, or the
        // casts throw.
        return CompareUtils.compareValues((Integer) metadata.orderMap.get(((OrderedItem) o1).key), (Integer) metadata.orderMap.get(((OrderedItem) o2).key));
    }
}
