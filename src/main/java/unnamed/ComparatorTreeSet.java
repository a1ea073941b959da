/*
 * TreeSet whose element order and duplicate check come from the given ComparatorWrapper.
 */
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class ComparatorTreeSet<E> extends TreeSet<E> {
    public ComparatorTreeSet(ComparatorWrapper comparatorWrapper) {
        super((Comparator<? super E>) comparatorWrapper);
    }
}
