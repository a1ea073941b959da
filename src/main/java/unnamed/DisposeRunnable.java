/*
 * Runs a step that cancels the owning RoomFragment's popupHolder timer. If no timer is set, it
 * does nothing.
 */
package unnamed;

import app.common.ReadTracker;
import bpb.RoomFragment;
import timer.Timer;

public final class DisposeRunnable implements Runnable {
    public final RoomFragment owner;

    public DisposeRunnable(RoomFragment roomFragment) {
        this.owner = roomFragment;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomFragment roomFragment = this.owner;
        // The timer is read when the runnable runs, not when it is built, so a timer set later is
        // still cancelled.
        Timer timer = roomFragment.popupHolder;
        if (timer != null) {
            timer.cancel();
        }
    }
}
