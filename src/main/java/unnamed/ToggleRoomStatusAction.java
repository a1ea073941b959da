/*
 * Selection listener that dismisses the dialog first and then sets the current room's mic mode.
 * The mode is 1 when the room owner exists with status 0, and 0 otherwise.
 */
package unnamed;

import app.bottle.RoomManager;

import app.common.ReadTracker;

public final class ToggleRoomStatusAction implements OnSelectionListener {

    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();

        GameRoomSource current = PackedMath.getCurrentRoom();
        // A null owner falls into the else branch and sets mic mode 0.
        if (current.getOwner() != null && current.getOwner().getStatus() == 0) {
            RoomManager instance1 = RoomManager.getInstance();
            int roomId = current.getRoomId();
            instance1.setMicMode(roomId, 1);
        } else {
            RoomManager instance2 = RoomManager.getInstance();
            int roomId = current.getRoomId();
            instance2.setMicMode(roomId, 0);
        }
    }
}
