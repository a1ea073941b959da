package unnamed;

import app.common.ReadTracker;

import app.ui.RoomListActivity;

/**
 * Reloads the rooms of the given activity when posted or run.
 */
public final class RefreshRunnable implements Runnable {
    public final RoomListActivity owner;

    public RefreshRunnable(RoomListActivity roomListActivity) {
        this.owner = roomListActivity;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomListActivity.reloadRooms(this.owner);
    }
}
