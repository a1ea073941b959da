/*
 * Hands out recyclable animation items of a requested type, with at most maxSize items ever
 * created. obtain prefers a reusable item already in activeItems, then takes a matching one from
 * freeItems, and only then creates a new one. Anything taken from the free list or newly created
 * is added to activeItems. createdCount counts creations and is never lowered here, so once it
 * reaches maxSize only reuse can serve requests.
 */
package unnamed;

import java.util.ArrayList;

import app.combo.ComboAnimator;

import app.common.ReadTracker;

public final class ObjectPool2 {
    /**
     * The upper bound on items created over this pool's life, also used as the initial capacity of
     * both lists.
     */
    public final int maxSize;
    /**
     * Passed to each new BitmapParticleEmitter.
     */
    public final int frameSize;
    public final ArrayList activeItems;
    public final ArrayList freeItems;

    public int createdCount;

    public ObjectPool2(int i, int i2) {
        this.maxSize = i;
        this.frameSize = i2;
        this.activeItems = new ArrayList<RecyclableItem>(i);
        this.freeItems = new ArrayList<RecyclableItem>(i);
    }

    /**
     * Returns null when no item can be reused and maxSize items already exist. For example, with
     * maxSize 2 and two busy items in activeItems, a third request yields null.
     */
    public final RecyclableItem obtain(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<RecyclableItem> arrayList = this.activeItems;
        // an active item of the requested type that is ready again is handed out first
        for (int index = arrayList.size() - 1; index >= 0; index--) {
            RecyclableItem active = arrayList.get(index);
            if (i == active.getType() && active.isReusable()) {
                // Returned without being added again, since it is already in activeItems.
                return active;
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<RecyclableItem> arrayList2 = this.freeItems;
        RecyclableItem item = null;
        // Scans from the end, so the most recently added matching free item is taken. Removing it
        // ensures it cannot be handed out twice.
        for (int index2 = arrayList2.size() - 1; index2 >= 0; index2--) {
            if (i == arrayList2.get(index2).getType()) {
                item = arrayList2.remove(index2);
                break;
            }
        }
        if (item != null) {
            item.isRunning();
            Logger4.debug("obtain:", "" + this.createdCount);
        } else {
            int createdCount = this.createdCount;
            if (createdCount < this.maxSize) {
                this.createdCount = createdCount + 1;
                // Type 1 builds a BitmapParticleEmitter sized by frameSize; every other type
                // builds a ComboAnimator.
                item = i == 1 ? new BitmapParticleEmitter(this.frameSize) :
                        new ComboAnimator();
            } else {
                Logger4.debug("obtain:", "" + this.createdCount);
            }
        }
        if (item != null) {
            // Tracks the item as active, so a later call can hand it out again once it reports
            // reusable.
            arrayList.add(item);
        }
        return item;
    }
}
