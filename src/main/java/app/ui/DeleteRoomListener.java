/*
 * Confirm handler for deleting a single room: it cancels the dialog, then queues a DeleteRoomTask
 * on the download executor so the database delete runs off the calling thread.
 */
package app.ui;

import app.common.ReadTracker;

import unnamed.DownloadExecutors;
import unnamed.Dialog3;
import unnamed.OnSelectionListener;

public final class DeleteRoomListener implements OnSelectionListener {

    public final RoomListActivity activity;

    public DeleteRoomListener(RoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
        DownloadExecutors.getInstance().execute(new DeleteRoomTask(this));
    }
}
