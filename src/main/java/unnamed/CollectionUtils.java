/*
 * toList and copyOf both return a new ArrayList of the given items, so later changes to the copy
 * leave the source untouched. removeMatching edits the list it is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollectionUtils {

    public static List toList(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList copyOf(Collection items) {
        return new ArrayList(items);
    }

    /**
     * Only a Boolean.TRUE result removes; false or null keeps the element. Removal goes through
     * the iterator, which avoids ConcurrentModificationException. It returns true if anything
     * went, so [1,2,3] with an is-even predicate becomes [1,3] and returns true.
     */
    public static boolean removeMatching(List list, Function1 predicate) {
        boolean removed = false;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (Boolean.TRUE.equals(predicate.invoke(it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
