/*
 * Base for immutable lists that builds List reads and PersistentListApi updates from a few
 * operations not defined here: indexOf, listIterator(int), removeAt, removeMatching and builder.
 * Updates return a list value rather than changing this one, and removeElement returns this when
 * nothing matches.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class PersistentList<E> extends AbstractPrimitiveList<E> implements PersistentListApi<E> {

    @Override
    public final boolean contains(Object obj) {
        if (indexOf(obj) != -1) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        boolean z = true;
        if (!collection.isEmpty()) {
            Iterator<?> it = collection.iterator();
            do {
                if (!it.hasNext()) {
                    return z;
                }
            } while (contains(it.next()));
            z = false;
        }
        return z;
    }

    @Override
    public final List subList(int i, int i2) {
        // Passes this list and both indexes to ImmutableList.SubList.
        return new ImmutableList.SubList<>(this, i, i2);
    }

    @Override
    public final PersistentListApi<E> removeElement(E obj) {
        // Only the element at the index indexOf reports is removed, so with duplicates just one
        // goes.
        int indexOf = indexOf(obj);
        if (indexOf != -1) {
            return removeAt(indexOf);
        }
        return this;
    }

    @Override
    public final PersistentListApi<E> removeAllElements(Collection<? extends E> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // Removes every element the collection contains, repeats included, by giving
        // removeMatching a ContainsPredicate.
        return removeMatching(new ContainsPredicate(collection));
    }

    @Override
    public PersistentListApi<E> addAllElements(Collection<? extends E> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // Appends through a builder, so all elements are added before a single new list is built.
        PersistentListBuilder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }
}
