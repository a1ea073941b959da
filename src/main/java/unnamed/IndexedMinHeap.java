/*
 * Inserting through handleOf writes the priority at the end of the parallel priorities and heap
 * arrays. It takes a handle from the free list threaded through handles, then sifts the entry up
 * with swap. swap keeps handles pointing at each entry's current position. Each array doubles when
 * full.
 */
package unnamed;

// Min-heap of int priorities; every inserted entry gets a stable handle.
public final class IndexedMinHeap {
    public int size;
    // Head of the list of free handles.
    public int nextFreeHandle;
    public int[] priorities = new int[16];
    // Handle stored at each heap position.
    public int[] heap = new int[16];
    // Heap position of a used handle, or the next free handle for a free one.
    public int[] handles;

    public IndexedMinHeap() {
        int[] initial = new int[16];
        for (int i = 0; i < 16; i++) {
            // Slot i starts pointing to i + 1, so the free list begins as 0, 1, 2 and so on.
            initial[i] = i + 1;
        }
        this.handles = initial;
    }

    public final int handleOf(final int priority) {
        // The 17th insert finds size + 1 = 17 above capacity 16 and grows both arrays to 32.
        int needed = this.size + 1;
        int[] priorities = this.priorities;
        int length = priorities.length;
        if (needed > length) {
            int grownLength = length * 2;
            int[] grownPriorities = new int[grownLength];
            int[] grownHeap = new int[grownLength];
            // Copies every existing slot.
            System.arraycopy(priorities, 0, grownPriorities, 0, length);
            System.arraycopy(this.heap, 0, grownHeap, 0, length);
            this.priorities = grownPriorities;
            this.heap = grownHeap;
        }
        int position = this.size;
        this.size = position + 1;
        int handleCount = this.handles.length;
        if (this.nextFreeHandle >= handleCount) {
            int grownLength = handleCount * 2;
            int[] grownHandles = new int[grownLength];
            // New slots get i + 1 so that the free chain continues past the old length; the copy
            // then restores the old slots. With 16 handles taken, handle 16 is next and links to
            // 17.
            for (int i = 0; i < grownLength; i++) {
                grownHandles[i] = i + 1;
            }
            System.arraycopy(this.handles, 0, grownHandles, 0, handleCount);
            this.handles = grownHandles;
        }
        int handle = this.nextFreeHandle;
        int[] handles = this.handles;
        // Pops the head of the free list; that slot is then reused to hold the entry's position.
        this.nextFreeHandle = handles[handle];
        int[] currentPriorities = this.priorities;
        currentPriorities[position] = priority;
        this.heap[position] = handle;
        handles[handle] = position;
        int value = currentPriorities[position];
        int parent;
        // Sift the new entry up towards the root.
        for (; position > 0; position = parent) {
            // The shift binds after the addition, so this equals (position - 1) / 2: position 4
            // gives parent 1, and position 1 gives parent 0.
            parent = (position + 1 >> 1) - 1;
            // Stops at an equal parent, so ties keep insertion order along the path and cause no
            // extra swaps.
            if (currentPriorities[parent] <= value) {
                break;
            }
            this.swap(parent, position);
        }
        return handle;
    }

    public final void swap(final int n, final int n2) {
        final int[] priorities = this.priorities;
        final int[] heap = this.heap;
        final int[] handles = this.handles;
        final int n3 = priorities[n];
        priorities[n] = priorities[n2];
        priorities[n2] = n3;
        final int n4 = heap[n];
        heap[n] = heap[n2];
        heap[n2] = n4;
        // Runs after the heap swap so that each moved handle records its new position.
        handles[heap[n]] = n;
        handles[heap[n2]] = n2;
    }
}
