package unnamed;

import app.common.ReadTracker;
import bpb.RoomFragment;

/**
 * Hands the gift's animation url to the fragment's player with the given task when run.
 */
public final class SubmitTask implements Runnable {
    public final RoomFragment taskQueue;
    public final RoomStatus params;
    public final SvgaAnim listener;

    public SubmitTask(RoomFragment roomFragment, RoomStatus roomStatus, SvgaAnim listener) {
        this.taskQueue = roomFragment;
        this.params = roomStatus;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The url is read when run, not when the task is created.
        this.taskQueue.svgaPlayer.loadImage(this.params.getResourceUrl(), this.listener);
    }
}
