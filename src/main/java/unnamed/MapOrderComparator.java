package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class MapOrderComparator<T> implements Comparator {

    public final Map orderMap;

    public MapOrderComparator(Map orderMap) {
        this.orderMap = orderMap;
    }

    // Arguments are swapped, so items with the higher mapped value come first.
    @Override
    public final int compare(Object obj, Object obj2) {
        Map map = this.orderMap;
        return Utils.compareValues((Integer) map.get(((SortableItem) obj2).key), (Integer) map.get(((SortableItem) obj).key));
    }
}
