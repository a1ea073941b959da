/*
 * Orders SortableItem objects by the Integer that valueMap holds for each item's key.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class MapValueComparator2<T> implements Comparator {
    public final Map valueMap;

    public MapValueComparator2(Map valueMap) {
        this.valueMap = valueMap;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Map map = valueMap;
        // The keys are read in swapped order, o2's value first, so the comparison runs reversed
        // with respect to the argument order.
        Object key1 = ((SortableItem) o2).key;
        Integer val1 = (Integer) map.get(key1);
        Object key2 = ((SortableItem) o1).key;
        Integer val2 = (Integer) map.get(key2);
        return CommonUtils.compareValues(val1, val2);
    }
}
