package unnamed;

import app.common.ReadTracker;
import bpb.RoomFragment;

/**
 * Submits the room's id to the fragment's player with the given listener when run.
 */
public final class SubmitTask implements Runnable {
    public final RoomFragment taskQueue;
    public final RoomStatus params;
    public final Listener listener;

    public SubmitTask(RoomFragment roomFragment, RoomStatus roomStatus, Listener listener) {
        this.taskQueue = roomFragment;
        this.params = roomStatus;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Room id is read when run, not when the task is created.
        this.taskQueue.svgaPlayer.submit(this.params.getRoomId(), this.listener);
    }
}
