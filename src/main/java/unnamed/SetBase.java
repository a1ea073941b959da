/*
 * Gives sets built on j the java.util.Set contract for equality and hashing, so equal sets of
 * different implementations compare and hash alike.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class SetBase<E> extends j<E> implements Set<E> {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "other");
        // Equal size plus containsAll means the same elements; {1,2} against {1,2,3} fails on size
        // before any lookup.
        return size() == set.size() ? containsAll(set) : false;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        Iterator<E> iterator = iterator();
        while (iterator.hasNext()) {
            E next = iterator.next();
            hashCode += next != null ? next.hashCode() : 0;
        }
        return hashCode;
    }
}
