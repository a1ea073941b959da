/*
 * Selection listener that sets the current room's little game type through
 * RoomManager.updateLittleGameType, using 8 when enabled and 0 otherwise, and then dismisses the
 * dialog.
 */
package unnamed;

import app.bottle.RoomManager;

import app.common.ReadTracker;

public final class SetRoomModeAction implements OnSelectionListener {
    public final boolean enabled;

    public SetRoomModeAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GameRoomSource current = PackedMath.getCurrentRoom();
        // With no current room nothing is updated, but the dialog is still dismissed.
        if (current != null) {
            RoomManager instance = RoomManager.getInstance();
            int roomId = current.getRoomId();
            int littleGameType = this.enabled ? 8 : 0;
            instance.getClass();
            RoomManager.updateLittleGameType(roomId, littleGameType);
        }
        dialog.dismiss();
    }
}
