/*
 * Immutable set holding exactly one element. Membership, hashing and printing all go through that
 * element, size is fixed at 1, and each iterator call returns a new SingletonIterator over it.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;

public final class SingletonImmutableSet extends ImmutableSet {
    /**
     * Must not be null: contains, hashCode and toString all dereference it.
     */
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // Under the usual equals contract, a null argument returns false rather than throwing.
        return this.element.equals(obj);
    }

    @Override
    public final void copyInto(Object[] dst) {
        // Writes only slot 0, so dst needs a length of at least 1.
        dst[0] = this.element;
    }

    @Override
    public final int hashCode() {
        // This fits the Set rule that a set's hash is the sum of its elements' hashes, here a
        // single one.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return ViewFinder.join("[", this.element.toString(), "]");
    }
}
