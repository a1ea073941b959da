/*
 * Hands out animation tasks for one view, capping how many run at once and how many non-looping
 * ones of a type run; obtain moves a task into the running list, and recycle resets it and parks
 * it in the ended list for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import app.combo.ComboAnimator;

/**
 * The animations of one view: those running and those ended, kept for reuse. A looping animation
 * runs once per type and is restarted instead of doubled.
 */
public final class AnimatorPool {
    public final int maxPerType;
    public final int maxRunning;
    public final ArrayList<AnimatorTask> activeItems = new ArrayList<>();
    public final ArrayList<AnimatorTask> recycledItems = new ArrayList<>();

    public AnimatorPool(int maxPerType, int maxRunning) {
        this.maxPerType = maxPerType;
        this.maxRunning = maxRunning;
    }

    public AnimatorTask obtain(int type) {
        int sameType = 0;
        for (AnimatorTask task : activeItems) {
            if (task.getType() == type) {
                // A running looping task of the asked type is handed back as it is, before either
                // cap is checked.
                if (task.isLooping()) {
                    return task;
                }
                sameType++;
            }
        }
        // With maxPerType 2 and two non-looping type-2 tasks running, obtain(2) returns null even
        // while maxRunning has room.
        if (activeItems.size() >= maxRunning || sameType >= maxPerType) {
            return null;
        }
        AnimatorTask task = null;
        for (AnimatorTask recycled : recycledItems) {
            if (recycled.getType() == type) {
                task = recycled;
                break;
            }
        }
        if (task != null) {
            recycledItems.remove(task);
        } else if (type == 2) {
            task = new ComboAnimator();
        } else {
            return null;
        }
        activeItems.add(task);
        return task;
    }

    public boolean hasRunning() {
        return !activeItems.isEmpty();
    }

    public List<AnimatorTask> getRunningAnimators() {
        return activeItems;
    }

    public void recycle(AnimatorTask task) {
        task.reset();
        activeItems.remove(task);
        recycledItems.add(task);
    }
}
