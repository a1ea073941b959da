/*
 * Two-way iterator over a single element that starts at the given index. next and previous both
 * return that element while moving index by one. Each throws NoSuchElementException when the base
 * class reports no further step.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * An iterator over a one element list.
 *
 */
public final class SingletonListIterator<E> extends IndexedIterator<E> {

    public final E element;

    public SingletonListIterator(E element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override
    public E next() {
        if (!hasNext())
            throw new NoSuchElementException();
        index += 1;
        return element;
    }

    @Override
    public E previous() {
        if (!hasPrevious())
            throw new NoSuchElementException();
        index -= 1;
        return element;
    }
}
