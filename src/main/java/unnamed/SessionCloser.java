/*
 * Runnable that upserts its stored RoomData into the RoomStore instance when run.
 */
package unnamed;

import app.common.ReadTracker;

public final class SessionCloser implements Runnable {
    public final RoomData task;

    public SessionCloser(RoomData roomData) {
        this.task = roomData;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomStore.getInstance().upsertRoom(this.task);
    }
}
