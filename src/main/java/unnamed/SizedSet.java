package unnamed;

import java.util.AbstractSet;
import java.util.Set;

/**
 * Set whose size is supplied by subclasses through computeSize.
 */
public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, CollectionMarker {

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();

}
