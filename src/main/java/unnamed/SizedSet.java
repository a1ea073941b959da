/*
 * A set base class whose size() always returns the subclass's computeSize(); all other set
 * behaviour comes from AbstractSet.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, KMappedMarker {

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();

}
