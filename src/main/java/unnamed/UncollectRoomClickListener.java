/*
 * Click listener that calls ReportManager.noop, asks RoomManager to uncollect the current room by
 * id, and then dismisses the ActionMenuDialog.
 */
package unnamed;

import android.view.View;

import app.bottle.ReportManager;

import app.bottle.RoomManager;

import app.common.ReadTracker;

public final class UncollectRoomClickListener implements View.OnClickListener {
    public final app.room.ui.ActionMenuDialog dialog;

    public UncollectRoomClickListener(app.room.ui.ActionMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        GameRoomSource current = PackedMath.getCurrentRoom();
        int roomId = current.getRoomId();
        RoomManager.getInstance().uncollectRoom(roomId);
        // Dismissal comes after the uncollect call, so an exception there leaves the menu open.
        this.dialog.dismiss();
    }
}
