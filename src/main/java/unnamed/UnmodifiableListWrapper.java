/*
 * Read-only view over a ByteStringList: reads and size go to the delegate, appendBytes throws
 * UnsupportedOperationException, and the mutating List methods inherited from AbstractList throw
 * the same exception.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

@Deprecated
public final class UnmodifiableListWrapper extends AbstractList implements RandomAccess, ByteStringList {
    public final ByteStringList delegate;

    public UnmodifiableListWrapper(ByteStringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get(int index) {
        // Casts the delegate to ByteStringArrayList, so get throws ClassCastException when the
        // delegate is any other kind of list.
        return ((ByteStringArrayList) this.delegate).get(index);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Iterator iterator() {
        // Iterators run over this wrapper rather than the delegate, so they keep its read-only
        // behaviour.
        return new StringIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new StringListIterator(this, index);
    }

    @Override
    public final void appendBytes(ByteSequence value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ByteStringList getUnmodifiableView()
    {
        // The wrapper is already unmodifiable, so the view is this object itself.
        return this;
    }

    @Override
    public final Object getRawElement(int index)
    {
        return this.delegate.getRawElement(index);
    }

    @Override
    public final List getUnderlyingElements() {
        return this.delegate.getUnderlyingElements();
    }
}
