package unnamed;

import java.util.Comparator;

/**
 * Raw comparator: both arguments are cast to SortableEntry, so other types throw
 * ClassCastException; ordering follows CompareUtils on sortKey.
 */
public final class ByFieldComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return CompareUtils.compareValues(((SortableEntry) obj).sortKey, ((SortableEntry) obj2).sortKey);
    }
}
