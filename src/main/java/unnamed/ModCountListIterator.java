/*
 * Two-way list iterator over a MutableList that detects outside changes by comparing the list's
 * mod count with a saved copy. lastIndex is the element just before the cursor, and lastStep
 * records whether the last move was next (0) or previous (1), so remove and set can locate the
 * element last returned. Each of its own writes refreshes the saved count, so the iterator stays
 * usable after its add, remove or set.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ModCountListIterator<T> implements ListIterator<T>, KMappedMarker {
    public final MutableList<T> list;
    public int lastIndex;
    public int expectedModCount;
    private int lastStep;

    public ModCountListIterator(MutableList<T> list, int index) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        // Starting at index puts the cursor before that element; for 0, lastIndex is -1 and
        // hasPrevious is false.
        this.lastIndex = (index - 1);
        this.expectedModCount = this.list.getModCount();
    }

    public final void _checkForComodification() {
        if (this.list.getModCount() != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void add(T element) {
        _checkForComodification();
        // Inserts at the cursor and moves past the new element, so a following next returns the
        // element that was already there.
        this.list.add(this.lastIndex + 1, element);
        this.lastIndex += 1;
        this.lastStep = 0;
        this.expectedModCount = this.list.getModCount();
    }

    public final boolean hasNext() {
        return this.lastIndex < this.list.size() - 1;
    }

    public final boolean hasPrevious() {
        return this.lastIndex >= 0;
    }

    public final T next() {
        _checkForComodification();
        int i = this.lastIndex + 1;
        MutableList<T> currentList = this.list;
        ListChecks.checkIndex(i, currentList.size());
        T element = currentList.get(i);
        this.lastIndex = i;
        this.lastStep = 0;
        return element;
    }

    public final int nextIndex() {
        return this.lastIndex + 1;
    }

    public final T previous() {
        _checkForComodification();
        ListChecks.checkIndex(this.lastIndex, this.list.size());
        T element = this.list.get(this.lastIndex);
        this.lastIndex += -1;
        this.lastStep = 1;
        return element;
    }

    public final int previousIndex() {
        return this.lastIndex;
    }

    public final void remove() {
        _checkForComodification();
        // Removes the element last returned by next or previous.
        this.list.remove(this.lastIndex + this.lastStep);
        // After next, lastStep 0 removes lastIndex and steps back one; after previous, lastStep 1
        // removes lastIndex + 1 and leaves lastIndex as is. Example: once next has returned index
        // 2, index 2 is removed and lastIndex becomes 1.
        this.lastIndex += this.lastStep - 1;
        this.lastStep = 0;
        this.expectedModCount = this.list.getModCount();
    }

    public final void set(T element) {
        _checkForComodification();
        // Locates the element last returned the same way remove does.
        this.list.set(this.lastIndex + this.lastStep, element);
        this.expectedModCount = this.list.getModCount();
    }
}
