/*
 * Gives set types the java.util.Set equality contract, so they compare and hash consistently with
 * any other Set implementation.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ImmutableSetBase<E>
extends BaseCollection<E>
implements Set<E> {
    public static final SetHelper helper = new SetHelper(null);

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        return object instanceof Set ? helper.sameElements(this, (Set)object) : false;
    }

    @Override
    public int hashCode() {
        return helper.unorderedHash(this);
    }

    public static final class SetHelper {
        private SetHelper() {
        }

        public SetHelper(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Unequal sizes short-circuit. Otherwise equal size plus containsAll means the same
         * members in any order, so {1, 2} equals {2, 1}.
         */
        public final boolean sameElements(Set<?> c, Set<?> other) {
            if (c.size() != other.size()) {
                return false;
            }
            return c.containsAll(other);
        }

        public final int unorderedHash(Collection<?> collection) {
            int n = 0;
            Iterator<?> iterator2 = collection.iterator();
            while (iterator2.hasNext()) {
                Object e = iterator2.next();
                // Null elements add 0, and addition ignores order; for Integer elements, {1, 2}
                // and {2, 1} both hash to 3.
                n += e != null ? e.hashCode() : 0;
            }
            return n;
        }
    }

}
