/*
 * Comparator for RankedEntry objects that looks each entry's key up in the owning RankedSet's
 * ranks map, so that map must hold current ranks whenever a sort runs.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class MapValueComparator<T> implements Comparator {
    public final RankedSet owner;

    public MapValueComparator(RankedSet rankedSet) {
        this.owner = rankedSet;
    }

    // Orders entries by their rank in descending order
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        RankedEntry firstEntry = (RankedEntry) first;
        // The arguments are swapped to sort descending; since Kotlin's compareValues treats null
        // as smallest, keys without a rank sort after ranked ones.
        return ComparisonsKt.compareValues((Integer) this.owner.ranks.get(((RankedEntry) second).key), (Integer) this.owner.ranks.get(firstEntry.key));
    }
}
