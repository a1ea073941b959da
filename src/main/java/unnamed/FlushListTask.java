/*
 * When run, updates the shared ReadTracker counter and then hands the captured item list to the
 * activity's adapter through setItems.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

import app.ktv.ItemSelectActivity;

public final class FlushListTask implements Runnable {
    public final ItemSelectActivity repository;
    /**
     * Holds the same ArrayList reference given to the constructor.
     */
    public final List items;

    public FlushListTask(ItemSelectActivity repository, ArrayList items) {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public final void run() {
        // Scrambles the shared read counter.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        repository.adapter.setItems(items);
    }
}
