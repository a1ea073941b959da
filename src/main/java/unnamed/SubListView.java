/*
 * Presents a window of another ImmutableList, starting at offset and spanning length elements.
 * Reads are shifted into the original list and the original's backing array is reported as this
 * view's own. Index checks use this view's length, so positions past the window are rejected even
 * if the original list has them.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class SubListView extends ImmutableList {
    public final transient int length;
    public final ImmutableList originalList;
    public final transient int offset;

    public SubListView(ImmutableList originalList, int offset, int length) {
        this.originalList = originalList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int internalArrayEnd() {
        // The array range is the original's start plus offset, running for length elements. For
        // parent start 2, offset 3 and length 4, the range is 5 to 9.
        return this.originalList.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final Object get(int i) {
        // The index is validated against this view's length before being shifted into the original
        // list.
        Preconditions.checkElementIndex(i, this.length);
        return this.originalList.get(i + this.offset);
    }

    @Override
    public final int internalArrayStart() {
        return this.originalList.internalArrayStart() + this.offset;
    }

    @Override
    @CheckForNull
    public final Object[] internalArray() {
        return this.originalList.internalArray();
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, this.length);
        // Bounds are checked against this view, then shifted and requested from the original list,
        // so the result is not built on top of this view.
        return this.originalList.subList(i + this.offset, i2 + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
