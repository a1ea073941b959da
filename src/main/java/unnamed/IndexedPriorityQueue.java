/*
 * A min-heap of int values where each insert returns an id that stays tied to its value while
 * swaps move it around the heap, so the entry can later be removed directly. heapValues and
 * heapIds grow together with the heap, and positions maps each live id to its heap slot. Ids come
 * from a free list threaded through positions and return to it on remove, so they are reused.
 */
package unnamed;

public final class IndexedPriorityQueue {
    public int freeHead;
    public int size;
    public int[] heapValues = new int[16];
    public int[] heapIds = new int[16];
    // heap position of each id; for free ids it holds the next free id
    public int[] positions = new int[16];

    public IndexedPriorityQueue() {
        int[] initialPositions = this.positions;
        // Chains each free id to the next one, so with freeHead at 0 the first inserts get ids 0,
        // 1 and 2 in that order.
        for (int i = 0; i < 16; i++) {
            initialPositions[i] = i + 1;
        }
    }

    private final int allocateId() {
        int length = this.positions.length;
        // Growth happens only once every id below the array's length is taken: after 16 live ids
        // freeHead is 16, the array doubles to 32, the new tail keeps the i + 1 chain and the old
        // entries are copied over the front.
        if (this.freeHead >= length) {
            int newLength = length * 2;
            int[] newPositions = new int[newLength];
            for (int i = 0; i < newLength; i++) {
                newPositions[i] = i + 1;
            }
            ArraysKt.copyInto$default(this.positions, newPositions, 0, 0, 0, 14, null);
            this.positions = newPositions;
        }
        int id = this.freeHead;
        this.freeHead = this.positions[id];
        return id;
    }

    private final void ensureCapacity(int newSize) {
        int[] values = this.heapValues;
        if (newSize <= values.length) {
            return;
        }
        int length = values.length * 2;
        int[] newValues = new int[length];
        int[] newIds = new int[length];
        ArraysKt.copyInto$default(values, newValues, 0, 0, 0, 14, null);
        ArraysKt.copyInto$default(this.heapIds, newIds, 0, 0, 0, 14, null);
        this.heapValues = newValues;
        this.heapIds = newIds;
    }

    private final void releaseId(int id) {
        this.positions[id] = this.freeHead;
        this.freeHead = id;
    }

    private final void siftDown(int index) {
        int[] values = this.heapValues;
        int half = this.size >> 1;
        while (index < half) {
            // The left child of index is 2 * index + 1; only slots below size / 2 have a child,
            // which bounds the loop.
            int child = ((index + 1) << 1) - 1;
            int right = child + 1;
            if (right < this.size && values[right] < values[child]) {
                child = right;
            }
            // Equal values stop the sift, so ties are left in place.
            if (values[child] >= values[index]) {
                return;
            }
            swap(child, index);
            index = child;
        }
    }

    private final void siftUp(int index) {
        int parent;
        int[] values = this.heapValues;
        int value = values[index];
        while (index > 0) {
            // The parent of index is (index - 1) / 2; for example slot 4 has parent 1.
            parent = (((index + 1) >> 1) - 1) * 1;
            if (values[parent] <= value) {
                return;
            }
            swap(parent, index);
            index = parent;
        }
    }

    private final void swap(int positionA, int positionB) {
        int[] values = this.heapValues;
        int[] ids = this.heapIds;
        int[] idPositions = this.positions;
        int value = values[positionA];
        values[positionA] = values[positionB];
        values[positionB] = value;
        int id = ids[positionA];
        ids[positionA] = ids[positionB];
        ids[positionB] = id;
        // After the values and ids trade places, both moved ids get their new slots, which keeps
        // the ids returned by insert pointing at the right entries.
        idPositions[ids[positionA]] = positionA;
        idPositions[ids[positionB]] = positionB;
    }

    public final int insert(int value) {
        ensureCapacity(this.size + 1);
        int position = this.size;
        this.size = position + 1;
        int allocateId = allocateId();
        this.heapValues[position] = value;
        this.heapIds[position] = allocateId;
        this.positions[allocateId] = position;
        siftUp(position);
        return allocateId;
    }

    public final int peekOrDefault(int defaultValue) {
        // Returns the smallest value, not its id, and defaultValue when the heap is empty.
        return this.size > 0 ? this.heapValues[0] : defaultValue;
    }

    public final void remove(int id) {
        // The removed entry trades places with the last one and size shrinks, then the moved entry
        // is sifted both ways because it may be smaller than its new parent or larger than its
        // children; if the removed entry was the last, neither sift moves anything.
        int position = this.positions[id];
        swap(position, this.size - 1);
        this.size--;
        siftUp(position);
        siftDown(position);
        releaseId(id);
    }
}
