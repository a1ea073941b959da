/*
 * Background job that deletes the room whose id RoomListActivity stored in selectedRoomId, then
 * reloads the room list.
 */
package app.ui;

import app.common.ReadTracker;

import unnamed.BookshelfProvider;
import unnamed.Logger4;
import unnamed.RoomStore;

public final class DeleteRoomTask implements Runnable {

    public final DeleteRoomListener listener;

    public DeleteRoomTask(DeleteRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomStore.getInstance();
        RoomListActivity activity = listener.activity;
        int defaultValue = RoomListActivity.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // selectedRoomId is read when the task runs, not when it was queued, so it deletes
        // whichever room was last long-pressed at that moment.
        int roomId = activity.selectedRoomId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            BookshelfProvider.INSTANCE.getDatabase().roomDao().delete(roomId);
        } catch (Exception e) {
            Logger4.error("DB", e.toString());
        }
        RoomListActivity.reloadRooms(listener.activity);
    }
}
