package unnamed;

import app.ui.RoomListActivity;

/**
 * Shows the rooms that RoomListActivity.reloadRooms has just read, on the main thread.
 */
public final class RoomsLoadedRunnable implements Runnable {
    public final RoomListActivity activity;

    public RoomsLoadedRunnable(RoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing()) {
            this.activity.adapter.notifyDataSetChanged();
            this.activity.onDataChanged();
        }
    }
}
