package unnamed;

import app.bottle.RoomManager;

/**
 * The action button of DialogManager.showSettingAlert: sets the current room's mic mode on (1) or off (0), as the
 * setting dialog's ToggleRoomStatusAction does (read from that neighbour dialog).
 */
public final class MicModeConfirmAction implements OnSelectionListener {
    public final boolean enabled;

    public MicModeConfirmAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        dialog.dismiss();
        GameRoomSource current = PackedMath.getCurrentRoom();
        if (current != null) {
            RoomManager.getInstance().setMicMode(current.getRoomId(), enabled ? 1 : 0);
        }
    }
}
